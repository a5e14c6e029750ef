// Stand-in for the feedback SDK: keeps the application, product and category it is given.
package cn.callalin.android.feedback.lib

import android.app.Application

object FeedbackManager {
    var application: Application? = null
    var product: String? = null
        private set
    var category: String? = null
        private set

    fun getInstance() = this

    fun init(application: Application) {
        this.application = application
    }

    fun setProduct(product: String) {
        this.product = product
    }

    fun setCategory(category: String) {
        this.category = category
    }
}

/*
 * Adds nothing to CallalinActivity; subclasses still must give getStatName.
 */
package cn.callalin.android.core.common

import cn.callalin.android.core.config.CallalinActivity

abstract class CommonMainActivity : CallalinActivity()

/*
 * MultiType binder that turns each JingxuanListData into a card. It fills in the title, view count
 * and province/tag line, loads the cover with Glide and gives the card a white rounded background.
 * A click opens the article detail URL built from articleId.
 */
package cn.callalin.android.core

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.callalin.android.core.utils.DimenUtils
import cn.callalin.android.core.utils.UrlRouter
import com.bumptech.glide.Glide
import com.example.newslib.R
import me.drakeet.multitype.ItemViewBinder

class JingxuanItemBinder : ItemViewBinder<JingxuanListData, JingxuanItemBinder.JingxuanViewHolder>() {

    /**
     * The holder caches no child views, so each bind looks them up again with findViewById.
     */
    class JingxuanViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): JingxuanViewHolder {
        val view = inflater.inflate(R.layout.edu__jingxuan_item_view, parent, false)
        return JingxuanViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: JingxuanViewHolder, item: JingxuanListData) {
        // 设置文章标题
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = item.title

        // 浏览量
        holder.itemView.findViewById<TextView>(R.id.tv_count).text = "浏览量" + item.viewCount

        // 底部省份与标签
        holder.itemView.findViewById<TextView>(R.id.tv_address).text = item.province + "|" + item.tagName

        // 设置文章图片
        Glide.with(holder.itemView.context).load(item.cover.url).into(holder.itemView.findViewById<ImageView>(R.id.iv_news))

        // 设置白色圆角背景
        val drawable = GradientDrawable()
        drawable.setColor(Color.WHITE) // 填充色
        drawable.cornerRadius = DimenUtils.dpToPx(12f) // 圆角
        holder.itemView.background = drawable

        // A new listener is created per bind, capturing the current item, so a recycled view opens
        // the article it now shows.
        holder.itemView.setOnClickListener(ArticleClickListener(item))
    }

    class ArticleClickListener(private val data: JingxuanListData) : View.OnClickListener {
        override fun onClick(view: View) {
            // For example, articleId 42 opens ".../detail.html?articleId=42".
            UrlRouter.open("https://share.example/pages/detail.html?articleId=" + data.articleId)
        }
    }
}

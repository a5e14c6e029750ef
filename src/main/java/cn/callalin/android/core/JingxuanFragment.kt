/*
 * Fragment that shows a list of JingxuanListData in a RecyclerView. Each time its view is created,
 * it sets up the list and then loads data through CallalinConfig.execute off the main thread.
 * Results are posted back to the UI thread before they touch the adapter. The adapter is a field,
 * so it outlives view recreation.
 */
package cn.callalin.android.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.callalin.android.core.common.JingxuanApi
import cn.callalin.android.core.config.CallalinConfig
import cn.callalin.android.core.utils.DimenUtils
import cn.callalin.drunkremind.android.utils.ThreadUtils
import cn.callalin.drunkremind.android.utils.ToastUtils
import com.example.newslib.R
import me.drakeet.multitype.MultiTypeAdapter

class JingxuanFragment : Fragment() {
    /**
     * Lives as long as the fragment, not its view. Each call to setupRecyclerView registers the
     * binder again and attaches the adapter to the new RecyclerView.
     */
    private val adapter = MultiTypeAdapter()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.edu__fragment_jingxuan, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        loadJingxuanData()
    }

    private fun setupRecyclerView() {
        val rvList = requireView().findViewById<RecyclerView>(R.id.rv_list)
        rvList.layoutManager = LinearLayoutManager(context)

        // item 间距
        val recyclerItemDecoration = ItemSpacingDecoration(DimenUtils.dpToPx(10f), 1)
        recyclerItemDecoration.setIncludeEdge(true)

        rvList.addItemDecoration(recyclerItemDecoration)
        // 注册适配器
        adapter.register(JingxuanListData::class.java, JingxuanItemBinder())
        rvList.adapter = adapter
    }

    private fun loadJingxuanData() {
        CallalinConfig.execute {
            // 获取数据
            try {
                // Fragment.getString needs the fragment attached; if it has detached by now, the
                // IllegalStateException lands in the catch below like any network or parse error.
                val datas = JingxuanApi().getList(getString(R.string.jingxuan_channel_id))
                ThreadUtils.runOnUiThread {
                    // setItems replaces the whole list, so notifyDataSetChanged redraws every row.
                    adapter.setItems(datas)
                    adapter.notifyDataSetChanged()
                }
            } catch (e: Exception) {
                // On failure the adapter keeps its previous items, which are empty on first load.
                ToastUtils.show("请求出错")
            }
        }
    }
}

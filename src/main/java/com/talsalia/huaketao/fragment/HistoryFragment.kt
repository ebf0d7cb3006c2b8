/*
 * Lists the call log above a numpad linked to the address view, and starts CallActivity for a
 * tapped entry. initView reads the logs from CallsLogUtils into showLogs and hands that list to
 * the adapter. loadData then attaches a click listener that reads showLogs by row position, so
 * initView must run first. The listener passes the entry's number and name as "callphone" and
 * "callname".
 */
package com.talsalia.huaketao.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import com.talsalia.huaketao.R
import com.talsalia.huaketao.activity.CallActivity
import com.talsalia.huaketao.adapter.CallHistoryAdapter
import com.talsalia.huaketao.base.BaseFragment
import com.talsalia.huaketao.databinding.FragmentHistoryBinding
import com.talsalia.huaketao.tools.CallsLogUtils
import com.talsalia.huaketao.tools.ContactBean
import com.talsalia.huaketao.ui.Numpad
import java.util.LinkedList

class HistoryFragment : BaseFragment<FragmentHistoryBinding>() {

    private var callAdapter: CallHistoryAdapter? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_history
    }

    override fun initView() {
        showLogs = CallsLogUtils.instance().getCallsLogs()
        callAdapter = CallHistoryAdapter(activity, showLogs)
        requireView().findViewById<ListView>(R.id.historyList).setAdapter(callAdapter)
        requireView().findViewById<Numpad>(R.id.numpad).setAddressWidget(requireView().findViewById(R.id.address))
    }

    override fun initArgs(savedInstanceState: Bundle?) {
    }

    private var showLogs: LinkedList<ContactBean>? = null
    override fun loadData(isRefresh: Boolean) {
        requireView().findViewById<ListView>(R.id.historyList).onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                var intent = Intent(activity, CallActivity::class.java)
                // The row position indexes showLogs directly, so the adapter's rows must follow
                // showLogs order; showLogs!! throws if initView has not run.
                intent.putExtra("callphone", showLogs!![position].contactNumber)
                intent.putExtra("callname", showLogs!![position].contactName)
                startActivity(intent)
            }
        }

    }

    companion object {
        fun newInstance(): HistoryFragment {
            return HistoryFragment()
        }
    }

}

package com.talsalia.huaketao.activity

import android.os.Bundle
import com.talsalia.huaketao.R
import com.talsalia.huaketao.base.Base2Activity
import kotlinx.android.synthetic.main.activity_call.*

/**
 * The call under way: the name and number from the "callname" and "callphone" extras.
 */
class CallActivity : Base2Activity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_call
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun loadData() {
        call_name.text = intent.getStringExtra("callname")
        call_phone.text = intent.getStringExtra("callphone")
        call_back.setOnClickListener { finish() }
    }
}

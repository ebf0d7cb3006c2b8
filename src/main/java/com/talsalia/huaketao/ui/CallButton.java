/*
 * Dial button. On click it checks login and network, then takes one of two paths: an empty
 * AddressText is refilled with the last dialled number and name for a redial, otherwise the typed
 * number is validated and a callback starts through CallManager before CallActivity opens.
 * setAddressWidget must be called before any click; otherwise the click ends in the catch block
 * and does nothing.
 */
package com.talsalia.huaketao.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import com.talsalia.huaketao.AppSettings;
import com.talsalia.huaketao.activity.CallActivity;
import com.talsalia.huaketao.tools.CallManager;
import com.talsalia.huaketao.tools.NetWorkUtils;

public class CallButton extends AppCompatImageView implements View.OnClickListener, AddressAware {

    /**
     * Last dialled number, null until the first dial; the redial branch reuses it together with
     * name.
     */
    private String phone;

    private String name;

    @Override
    public void setAddressWidget(AddressText address) {
        mAddress = address;
    }

    /**
     * Replaces this button's own dialling handler until resetClickListener puts it back.
     */
    public void setExternalClickListener(OnClickListener onClick) {
        setOnClickListener(onClick);

    }

    public void resetClickListener() {
        setOnClickListener(this);
    }

    private AddressText mAddress;


    public CallButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        try {
            if (!AppSettings.Companion.inst().isLogin()) {

                Toast.makeText(getContext(), "尚未注册登录!请先注册登录之后,再次拨打!", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!NetWorkUtils.isNetWorkAvailable(getContext())) {
                Toast.makeText(getContext(), "手机网络不可用,请检查网络设置!!", Toast.LENGTH_SHORT).show();

                return;
            }
            // Redial branch: an empty field with a remembered non-empty number is only refilled,
            // and a second click then dials it.
            if (mAddress.getText().length() == 0 && !"".equals(phone) && phone != null) {
                //重新拨打
                mAddress.getEditableText().insert(0, this.phone);
                //设置回显拨号界面好友名称
                mAddress.setDisplayedName(this.name);
            } else {
                // A number needs at least 7 characters and must start with 0, 1, + or 4; for
                // example "1234567" passes, while "5123456" is rejected as a landline without an
                // area code.
                if (mAddress.getText().length() < 7) {
                    Toast.makeText(getContext(), "输入的号码格式错误!", Toast.LENGTH_SHORT).show();
                    return;
                } else if (mAddress.getText().toString().startsWith("0")
                        || mAddress.getText().toString().startsWith("1")
                        || mAddress.getText().toString().startsWith("+")
                        || mAddress.getText().toString().startsWith("4")) {

                } else {
                    Toast.makeText(getContext(), "号码错误,固定电话需添加区号方可拨打,请重新输入!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mAddress.getText().length() > 0) {
                    this.phone = this.mAddress.getText().toString();
                    // The name comes from the field's tag and must be a String. The tag is then
                    // cleared so a later hand-typed number is not shown under this name.
                    this.name = (String) this.mAddress.getTag();
                    mAddress.setTag("");
                    // The cast needs the button to sit in an Activity context; otherwise the
                    // exception is caught and neither the call nor the screen change happens.
                    new CallManager((Activity) getContext()).DialBack(name, phone);
                    //回拨成功或失败，进入到指定界面
                    Intent intent = new Intent(getContext(), CallActivity.class);
                    intent.putExtra("callphone", phone);
                    intent.putExtra("callname", name);
                    getContext().startActivity(intent);
                }
                // The field is cleared after each dial attempt, so the next click on the empty
                // field takes the redial branch.
                mAddress.setText("");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

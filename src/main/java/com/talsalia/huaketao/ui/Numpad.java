/*
 * Phone keypad layout. Both constructors inflate the numpad layout into this LinearLayout and
 * label the ten Digit keys with a large black digit followed by small grey letters.
 * setAddressWidget walks the view tree and passes the AddressText to every AddressAware leaf view,
 * so each Digit key types into the same field.
 */
package com.talsalia.huaketao.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talsalia.huaketao.R;

import java.util.ArrayList;
import java.util.Collection;

public class Numpad extends LinearLayout implements AddressAware {
    public void setPlayDtmf(boolean playDtmf) {
    }

    /**
     * Built from code, so it calls onFinishInflate itself; the inflater only calls it on views it
     * creates from XML.
     */
    public Numpad(Context context, boolean light) {
        super(context);
        View view=LayoutInflater.from(context).inflate(R.layout.numpad, this);
        setLongClickable(true);
        // 当布局填充完成后进入此方法
        onFinishInflate();
        initView(view);
    }

    /**
     * 初始化界面时调用
     * @param context
     * @param attrs
     */
    public  Numpad(final Context context, final AttributeSet attrs) {
        // XML constructor; the inflater that creates this view calls onFinishInflate after adding
        // its children.
        super(context, attrs);
        View view=LayoutInflater.from(context).inflate(R.layout.numpad, this);
        setLongClickable(true);
        initView(view);
    }

    @SuppressWarnings("WeakerAccess")
    public void initView(View view) {
        // Each label's first character is the character that Digit types on click, so every label
        // must start with its digit.
        setText(view.findViewById(R.id.Digit1), "1    ");
        setText(view.findViewById(R.id.Digit2), "2 ABC");
        setText(view.findViewById(R.id.Digit3), "3 DEF");
        setText(view.findViewById(R.id.Digit4), "4 GHI");
        setText(view.findViewById(R.id.Digit5), "5 JKL");
        setText(view.findViewById(R.id.Digit6), "6 MNO");
        setText(view.findViewById(R.id.Digit7), "7 PQRS");
        setText(view.findViewById(R.id.Digit8), "8 TUV");
        setText(view.findViewById(R.id.Digit9), "9 WXYZ");
        setText(view.findViewById(R.id.Digit00), "0    ");
    }

    /**
     * 设置数字符号彩色
     * @param digit 输入的digit
     * @param str 要显示的文本
     */
    public void  setText(Digit digit,String str){
        // Index 0, the digit, gets black at 25dip and the rest gets grey at 12dip; for "2 ABC"
        // that is a large "2" and a small " ABC".
        SpannableString spannableString=new SpannableString(str);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#969696")),1,spannableString.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")),0,1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(25,true),0,1,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(12,true),1,spannableString.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        digit.setText(spannableString);
    }

   /**
    * Three-part style: index 0 at 12dip with the default color, index 1 black at 25dip, and index
    * 2 onward grey at 12dip. The text needs at least 2 characters for the index 1 span.
    */
   public void setText2(Digit digit,String str){
       SpannableString spannableString=new SpannableString(str);
       spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#969696")),2,spannableString.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
       spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")),1,2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
       spannableString.setSpan(new AbsoluteSizeSpan(12,true),0,1,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
       spannableString.setSpan(new AbsoluteSizeSpan(25,true),1,2,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
       spannableString.setSpan(new AbsoluteSizeSpan(12,true),2,spannableString.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
       digit.setText(spannableString);
    }

    @SuppressWarnings("ResourceAsColor")
    @SuppressLint("ResourceAsColor")
    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void setAddressWidget(AddressText address) {
        // Uses the recursive search below, so keys nested in rows at any depth receive the field.
        for (AddressAware v : retrieveChildren(this, AddressAware.class)) {
            v.setAddressWidget(address);
        }

    }

    /**
     * Depth-first in child order. A ViewGroup is searched but never added, even if it implements
     * clazz, so only leaf views are tested and collected.
     */
    private final <T> Collection<T> retrieveChildren(ViewGroup viewGroup, Class<T> clazz) {
        Collection<T> views = new ArrayList<T>();
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View v = viewGroup.getChildAt(i);
            if (v instanceof ViewGroup) {
                views.addAll(retrieveChildren((ViewGroup) v, clazz));
            } else if (clazz.isInstance(v)) {
                views.add(clazz.cast(v));
            }
        }
        return views;
    }
}

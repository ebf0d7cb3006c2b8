package com.talsalia.huaketao;

import android.app.Application;

import com.talsalia.huaketao.uc.RequestManager;
import com.talsalia.huaketao.ui.X5WebView;

public class App extends Application {
    private static App inst;

    /**
     * The shop page: made and loaded once by WelcomeActivity, shown by the main screen.
     */
    public X5WebView webview;

    public static App getInst() {
        return inst;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        inst = this;
        RequestManager.getInstance().initial(this, 0, 0);
    }
}

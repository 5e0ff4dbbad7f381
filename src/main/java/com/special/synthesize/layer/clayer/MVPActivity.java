package com.special.synthesize.layer.clayer;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.special.synthesize.essential.EventAny;
import com.special.synthesize.layer.blayer.assist.BaseInfo;
import com.special.synthesize.layer.clayer.assist.MVPContract;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the screens: binds the layout of initBindLayout(), makes the presenter and hands it this view,
 * fills the @Autowired fields from the intent, then calls initView(). Events posted to the EventBus
 * reach onEvent on the main thread while the screen is alive.
 */
public abstract class MVPActivity<M extends MVPContract.Model, V extends MVPContract.View, P extends MVPContract.Presenter<M, V, I>, B extends ViewDataBinding, I extends BaseInfo>
        extends Activity implements MVPContract.View {
    private B binding;
    private P presenter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, initBindLayout());
        presenter = initPresenter();
        presenter.attachView((V) this);
        ARouter.getInstance().inject(this);
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public abstract int initBindLayout();

    public abstract P initPresenter();

    public abstract void initView();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public <T> void onEvent(EventAny<T> info) {
    }

    public Context getContext() {
        return this;
    }

    public B getBinding() {
        return binding;
    }

    public P getPresenter() {
        return presenter;
    }

    @Override
    public void finishMVPActivity() {
        finish();
    }

    /** A requestCode above 0 opens the screen for a result. */
    public void jump(String path, int requestCode) {
        jump(ARouter.getInstance().build(path), requestCode);
    }

    public void jump(Postcard postcard, int requestCode) {
        postcard.navigation(this, requestCode);
    }
}

package stark.common.basic.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Stand-in for the stark framework (not served): shows the layout of onCreate() through its binding,
 * then runs initView and initData; clicks and list clicks go to the callbacks.
 */
public abstract class BaseNoModelActivity<T extends ViewDataBinding> extends FragmentActivity
        implements View.OnClickListener, OnItemClickListener, OnItemChildClickListener {

    public T mDataBinding;
    public Context mContext;
    private ProgressDialog mDialog;
    private static WeakReference<FragmentActivity> sCurrent = new WeakReference<>(null);

    /**
     * The activity created or resumed last (StkPermissionHelper asks from it).
     */
    public static FragmentActivity getCurrent() {
        return sCurrent.get();
    }

    public abstract int onCreate();

    public abstract void initView();

    public abstract void initData();

    public void onClickCallback(View v) {
    }

    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sCurrent = new WeakReference<>(this);
        mContext = this;
        mDataBinding = bind(this, getLayoutInflater().inflate(onCreate(), (ViewGroup) findViewById(android.R.id.content), false));
        setContentView(mDataBinding.getRoot());
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sCurrent = new WeakReference<>(this);
    }

    /**
     * Binds root with the Impl of the binding type that owner's class gives its base.
     */
    @SuppressWarnings("unchecked")
    static <B extends ViewDataBinding> B bind(Object owner, View root) {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) continue;
            for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                if (arg instanceof Class && ViewDataBinding.class.isAssignableFrom((Class<?>) arg)) {
                    try {
                        return (B) Class.forName(((Class<?>) arg).getName() + "Impl")
                                .getConstructor(DataBindingComponent.class, View.class).newInstance(null, root);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        throw new IllegalStateException("No binding type for " + owner.getClass());
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void showDialog(String text) {
        mDialog = showDialog(mDialog, this, text);
    }

    public void dismissDialog() {
        if (mDialog != null) mDialog.dismiss();
    }

    static ProgressDialog showDialog(ProgressDialog dialog, Context context, String text) {
        if (dialog == null) dialog = new ProgressDialog(context);
        dialog.setMessage(text);
        dialog.show();
        return dialog;
    }

    @Override
    public void onClick(View v) {
        onClickCallback(v);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        onItemClickCallback(adapter, view, position);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        onItemClickCallback(adapter, view, position);
    }
}

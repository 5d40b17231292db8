/*
 * Wraps a base Context to carry the state of one container's lifetime: listener sets, weak
 * references to the current Activity and two interceptors, the page status, and the native and JS
 * component managers. The host Activity forwards its lifecycle and result callbacks through the
 * onHost* methods, which update this state and fan each event out to the registered listeners.
 * initWithContainerInstance must run once the container exists, because it fills both managers
 * before the container loads its content.
 */
package com.tuya.smart.jsbridge.runtime;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.tuya.smart.jsbridge.base.ActivityEventListener;
import com.tuya.smart.jsbridge.base.ActivityLaunchInterceptor;
import com.tuya.smart.jsbridge.base.LifecycleEventListener;
import com.tuya.smart.jsbridge.base.PermissionAwareInterceptor;
import com.tuya.smart.jsbridge.base.component.INativeComponent;
import com.tuya.smart.jsbridge.base.component.JSComponent;
import com.tuya.smart.jsbridge.runtime.manager.JSComponentManager;
import com.tuya.smart.jsbridge.runtime.manager.NativeComponentManager;
import com.tuya.smart.jsbridge.runtime.register.JSComponentRegister;
import com.tuya.smart.jsbridge.runtime.register.NativeComponentRegister;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 容器对外的Context，提供基于本次容器生命周期的基础能力。包括：
 * 当前容器声明周期订阅，组件分发，生命周期状态查询，Activity生命周期查询，页面状态查询
 *
 */
public class HybridContext extends ContextWrapper {

    /**
     * Iteration works on a snapshot, so a listener may add or remove listeners while an event is
     * being dispatched; adding the same listener twice keeps a single entry.
     */
    private final CopyOnWriteArraySet<LifecycleEventListener> mLifecycleEventListeners = new CopyOnWriteArraySet<>();

    private final CopyOnWriteArraySet<ActivityEventListener> mActivityEventListeners = new CopyOnWriteArraySet<>();

    private ContainerInstance mContainerInstance;

    /**
     * Stays ON_LOAD until the first onHostResume; after that only resume and stop change it.
     */
    private PageStatus mPageStatus = PageStatus.ON_LOAD;

    /**
     * Weak, so this context never keeps a finished Activity alive; it is null before onHostCreate
     * and after onHostDestroy.
     */
    private WeakReference<Activity> mCurrentActivity;

    /**
     * Only a weak reference is kept, so the getter returns null once the caller stops holding the
     * interceptor itself.
     */
    private WeakReference<PermissionAwareInterceptor> mPermissionAwareInterceptor;

    private WeakReference<ActivityLaunchInterceptor> mActivityLaunchInterceptor;

    private NativeComponentManager mNativeComponentManager;//原生组件注册中心

    private JSComponentManager mJSComponentManager;//JS组件注册管理中心

    private String mPageTag;

    /**
     * Both managers are created here, so their getters never return null, but they stay empty
     * until registerComponent runs from initWithContainerInstance.
     */
    public HybridContext(Context base) {
        super(base);
        mNativeComponentManager = new NativeComponentManager(this);
        mJSComponentManager = new JSComponentManager(this);
    }

    /**
     * 注册组件
     */
    private void registerComponent(){

        //本地组件注册
        NativeComponentRegister nativeComponentRegister = new NativeComponentRegister();
        //JS组件注册
        JSComponentRegister jsComponentRegister = new JSComponentRegister();
        // Native components are keyed by id, so a later component with the same id replaces an
        // earlier one.
        for (INativeComponent component : nativeComponentRegister.getNativeComponent()) {
            mNativeComponentManager.registryComponent(component);
        }

        // JS components are keyed by name, and a repeated name replaces the earlier entry.
        for (JSComponent jsComponent : jsComponentRegister.getJSComponents(this)) {
            mJSComponentManager.registerJSComponent(jsComponent);
        }
    }

    public void addActivityEventListeners(ActivityEventListener listener){
        if(null != listener){
            mActivityEventListeners.add(listener);
        }
    }

    public void addLifecycleEventListener(LifecycleEventListener listener) {
        if(null != listener){
            mLifecycleEventListeners.add(listener);
        }
    }

    public ActivityLaunchInterceptor getActivityLaunchInterceptor(){
        return null != mActivityLaunchInterceptor ? mActivityLaunchInterceptor.get() : null;
    }

    @NonNull
    public NativeComponentManager getComponentManager(){
        return mNativeComponentManager;
    }

    public ContainerInstance getContainerInstance() {
        return mContainerInstance;
    }

    public Activity getCurrentActivity(){

        return null != mCurrentActivity ? mCurrentActivity.get() : null;
    }

    public JSComponentManager getJSComponentManager() {
        return mJSComponentManager;
    }

    public PageStatus getPageStatus(){
        return mPageStatus;
    }

    public String getPageTag() {
        return mPageTag;
    }

    public PermissionAwareInterceptor getPermissionAwareInterceptor(){
        return null != mPermissionAwareInterceptor ? mPermissionAwareInterceptor.get() : null;
    }

    /**
     * The container is added as a lifecycle listener first, then builds its views, then components
     * are registered, and only then is content loaded, so the content can already reach every
     * registered component.
     */
    public void initWithContainerInstance(ContainerInstance containerInstance){
        this.mContainerInstance = containerInstance;
        addLifecycleEventListener(containerInstance);
        this.mContainerInstance.setupViews();
        registerComponent();
        this.mContainerInstance.loadContent(this);
    }

    /**
     * Every registered listener receives each result with no filtering by requestCode here, so
     * each listener must check whether the request is its own.
     */
    public void onHostActivityResult(Activity activity, int requestCode, int resultCode, Intent data){

        for (ActivityEventListener eventListener : mActivityEventListeners) {

            eventListener.onActivityResult(requestCode,resultCode,data);
        }
    }

    public void onHostCreate(Activity activity) {
        this.mCurrentActivity = new WeakReference<>(activity);
    }

    /**
     * The Activity reference is cleared only after the listeners run, so they can still call
     * getCurrentActivity while handling destroy.
     */
    public void onHostDestroy() {

        for (LifecycleEventListener lifecycleEventListener : mLifecycleEventListeners) {

            lifecycleEventListener.onHostDestroy();
        }

        mCurrentActivity = null;
    }

    /**
     * Pause leaves the page status unchanged; only resume and stop move it between ON_SHOW and
     * ON_HIDE.
     */
    public void onHostPause(Activity activity) {

        for (LifecycleEventListener lifecycleEventListener : mLifecycleEventListeners) {

            lifecycleEventListener.onHostPause();
        }
    }

    /**
     * The Activity reference is refreshed and the status set to ON_SHOW before notifying, so
     * listeners reading getPageStatus already see the shown state.
     */
    public void onHostResume(Activity activity) {

        this.mCurrentActivity = new WeakReference<>(activity);

        mPageStatus = PageStatus.ON_SHOW;

        for (LifecycleEventListener lifecycleEventListener : mLifecycleEventListeners) {

            lifecycleEventListener.onHostResume();
        }
    }

    public void onHostStop(Activity activity) {

        // Set before dispatch, so listeners see ON_HIDE during onHostStop.
        mPageStatus = PageStatus.ON_HIDE;

        for (LifecycleEventListener lifecycleEventListener : mLifecycleEventListeners) {

            lifecycleEventListener.onHostStop();
        }
    }

    public void removeActivityEventListeners(ActivityEventListener eventListener){

        if(null != eventListener){

            mActivityEventListeners.remove(eventListener);
        }
    }

    public void removeLifecycleEventListener(LifecycleEventListener lifecycleEventListener) {
        if(null != lifecycleEventListener){

            mLifecycleEventListeners.remove(lifecycleEventListener);
        }
    }

    /**
     * The action is dropped with no error when there is no live Activity or it is finishing;
     * otherwise Activity.runOnUiThread runs it at once if already on the UI thread, or posts it.
     */
    public void runOnUiThread(Runnable action){
        Activity currentActivity = getCurrentActivity();

        if(null != currentActivity && !currentActivity.isFinishing()){

            currentActivity.runOnUiThread(action);
        }
    }

    /**
     * Passing null stores a reference to null, which makes the getter return null.
     */
    public void setActivityLaunchInterceptor(ActivityLaunchInterceptor activityLaunchInterceptor){
        this.mActivityLaunchInterceptor = new WeakReference<>(activityLaunchInterceptor);
    }

    public void setPageTag(String tag) {
        this.mPageTag = tag;
    }

    public void setPermissionAwareInterceptor(PermissionAwareInterceptor permissionAwareInterceptor){
        this.mPermissionAwareInterceptor = new WeakReference<>(permissionAwareInterceptor);
    }
}

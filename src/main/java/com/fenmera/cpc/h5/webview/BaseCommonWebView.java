/*
 * Sets up a JavaScript-enabled WebView and exposes Java objects to page script. On API 17 and
 * later, objects go straight to the platform's addJavascriptInterface. Below that, they are kept
 * in a map, and injectJavascriptInterfaces loads a script that defines a window object for each
 * one. Each of that object's functions sends a prompt carrying JSON that names the interface, the
 * method and the arguments. The chrome client routes those prompts to handleJsInterface, which
 * finds the Java method by reflection, runs it and confirms the prompt with the method's return
 * value as a string.
 */
package com.fenmera.cpc.h5.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppConstants;
import unnamed.ErrorReporter;
import unnamed.Logger;

@NBSInstrumented
public class BaseCommonWebView extends WebView {
    private final static boolean DEBUG = false;
    /**
     * Prefix that marks a prompt message as a bridge call; handleJsInterface ignores any prompt
     * without it.
     */
    private final static String MSG_PROMPT_HEADER = "MyApp:";
    private final static String KEY_INTERFACE_NAME = "obj";
    private final static String KEY_FUNCTION_NAME = "func";
    private final static String KEY_ARG_ARRAY = "args";
    private final static String VAR_ARG_PREFIX = "arg";
    /**
     * Methods inherited from Object that get no JavaScript stub.
     */
    private static final String[] mFilterMethods = {
            "getClass",
            "hashCode",
            "notify",
            "notifyAll",
            "equals",
            "toString",
            "wait",
    };

    protected Context mContext;

    /**
     * Filled only below API 17, where this map stands in for the platform bridge.
     */
    private HashMap<String, Object> mJsInterfaceMap = new HashMap<String, Object>();
    /**
     * Generated injection script, reused on each injection until removeJavascriptInterface clears
     * it.
     */
    private String mJsStringCache = null;

    public BaseCommonWebView(Context context) {
        super(context);
        init(context);
    }

    public BaseCommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseCommonWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void init(Context context) {
        mContext = context;
        // The initial scale is a percentage, so 70 starts pages at 70% zoom.
        setInitialScale(70);
        WebSettings webSettings = getSettings();
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);

        webSettings.setDomStorageEnabled(true);// 是否启用DOM Strorage API
        webSettings.setBlockNetworkImage(false);

        webSettings.setUseWideViewPort(true);
        webSettings.setTextZoom(100);

        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
        }
        setHorizontalScrollBarEnabled(false);

        // On API 19 in debug builds only, the view draws with a software layer.
        if (Integer.valueOf(Build.VERSION.SDK).intValue() == 19 && AppConstants.debugMode) {
            Log.d("devA ", "CommonWebView is hardwareoff");
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        initJavascriptInterface();
        // On API 11 to 16 this removes interfaces the platform adds by itself; it calls super
        // directly so the local map is not involved.
        removeUnScureInterface();
        otherSetting();
    }

    protected void initJavascriptInterface() {
        // Exposes the Context under this name; subclasses can override this to register other
        // objects.
        addJavascriptInterface(mContext, "WebViewJavascriptBridge");
    }

    protected void otherSetting() {

    }

    private void removeUnScureInterface() {
        if (hasHoneycomb() && !hasJellyBeanMR1()) {
            super.removeJavascriptInterface("searchBoxJavaBridge_");
            super.removeJavascriptInterface("accessibility");
            super.removeJavascriptInterface("accessibilityTraversal");
        }
    }

    @Override
    public void addJavascriptInterface(Object object, String name) {
        // An empty or null name is ignored silently.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        if (!hasJellyBeanMR1()) {
            // Below API 17 the object is only stored; the page sees it after the next injection,
            // which the view clients trigger on page events.
            mJsInterfaceMap.put(name, object);
        } else {
            super.addJavascriptInterface(object, name);
        }
    }

    @Override
    public void removeJavascriptInterface(String name) {
        if (!hasJellyBeanMR1()) {
            // Below API 17 the cached script is dropped and rebuilt and injected at once.
            mJsInterfaceMap.remove(name);
            mJsStringCache = null;
            injectJavascriptInterfaces();
        } else {
            super.removeJavascriptInterface(name);
        }
    }

    private void injectJavascriptInterfaces() {
        Logger.logDebug("devB", "injectJavascriptInterfaces______________________________");
        if (!TextUtils.isEmpty(mJsStringCache)) {
            loadJavascriptInterfaces();
            return;
        }
        mJsStringCache = genJavascriptInterfacesString();
        loadJavascriptInterfaces();
    }

    /**
     * Entry point for the web clients; it injects only for CommonWebView instances and does
     * nothing for any other view.
     */
    public void injectJavascriptInterfaces(WebView view) {
        if (view instanceof CommonWebView) {
            injectJavascriptInterfaces();
        }
    }

    private void loadJavascriptInterfaces() {
        loadUrl(mJsStringCache);
    }

    /**
     * For an interface "Bridge" with a void method show(String), this builds javascript:(function
     * JsAddJavascriptInterface_(){if(typeof(window.Bridge)!='undefined'){}else { window.Bridge={
     * show:function(arg0) {
     * prompt('MyApp:'+JSON.stringify({obj:'Bridge',func:'show',args:[arg0]}));}, };}})(). An empty
     * map returns null.
     */
    private String genJavascriptInterfacesString() {
        String javaInterfacesString = null;
        if (mJsInterfaceMap.size() == 0) {
            mJsStringCache = null;
        } else {
            Iterator i = mJsInterfaceMap.entrySet().iterator();
            StringBuilder script = new StringBuilder();
            script.append("javascript:");
            script.append("(function JsAddJavascriptInterface_(){");
            try {
                while (i.hasNext()) {
                    Map.Entry<String, Object> entry = (Map.Entry<String, Object>) i.next();
                    createJsMethod((String) entry.getKey(), entry.getValue(), script);
                }
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
            javaInterfacesString = script.append("})()").toString();
        }
        return javaInterfacesString;
    }

    private void createJsMethod(String interfacename, Object object, StringBuilder script) {
        if (TextUtils.isEmpty(interfacename) || null == object || null == script) {
            return;
        }
        Class<?> classtype = object.getClass();
        // Leaves an object the window already defines untouched, so repeated injections on every
        // page event do not redefine it.
        script.append("if(typeof(window.").append(interfacename).append(")!='undefined'){");
        script.append("}else {");
        script.append("    window.").append(interfacename).append("={");
        // getMethods lists public methods, including inherited ones, so a stub is made for each of
        // them except the filtered Object methods.
        for (Method method : classtype.getMethods()) {
            String name = method.getName();
            if (filterMethods(name)) {
                continue;
            }
            script.append("        ").append(name).append(":function(");
            int parametercount = method.getParameterTypes().length;
            if (parametercount > 0) {
                int i = 0;
                for (i = 0; i < parametercount - 1; i++) {
                    script.append(VAR_ARG_PREFIX).append(i).append(",");
                }
                script.append(VAR_ARG_PREFIX).append(parametercount - 1);
            }
            script.append(") {");
            // Methods that return a value hand back the prompt's string result; void methods
            // discard it.
            if (method.getReturnType() == void.class) {
                script.append("            prompt('").append(MSG_PROMPT_HEADER).append("'+");
            } else {
                script.append("            return ").append("prompt('").append(MSG_PROMPT_HEADER).append("'+");
            }
            script.append("JSON.stringify({");
            script.append(KEY_INTERFACE_NAME).append(":'").append(interfacename).append("',");
            script.append(KEY_FUNCTION_NAME).append(":'").append(name).append("',");
            script.append(KEY_ARG_ARRAY).append(":[");
            if (parametercount > 0) {
                int i = 0;
                for (i = 0; i < parametercount - 1; i++) {
                    script.append(VAR_ARG_PREFIX).append(i).append(",");
                }
                script.append(VAR_ARG_PREFIX).append(parametercount - 1);
            }
            script.append("]})");
            script.append(");");
            script.append("        }, ");
        }
        script.append("    };");
        script.append("}");
    }

    public boolean handleJsInterface(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
        // Returns false without cancelling, so the chrome client can still handle prompts that are
        // not bridge calls.
        if (!message.startsWith(MSG_PROMPT_HEADER)) {
            return false;
        }
        boolean isSucccess = false;
        String msg = message.substring(MSG_PROMPT_HEADER.length());

        // parse message
        try {
            JSONObject jsonObj = new JSONObject(msg);
            String interfacename = jsonObj.getString(KEY_INTERFACE_NAME);
            String function = jsonObj.getString(KEY_FUNCTION_NAME);
            JSONArray array = jsonObj.getJSONArray(KEY_ARG_ARRAY);
            Object[] args = null;
            // An empty args array leaves args null, which getMethod and invoke treat as a call
            // with no arguments.
            if (null != array) {
                int count = array.length();
                if (count > 0) {
                    args = new Object[count];
                    for (int i = 0; i < count; i++) {
                        args[i] = array.get(i);
                    }
                }
            }
            isSucccess = invokeJSInterfaceMethod(result, interfacename, function, args);

        } catch (Exception e) {
            ErrorReporter.report(e);
        }

        // Any failure cancels the prompt, so page script sees null from its call.
        if (!isSucccess) {
            result.cancel();
        }
        return isSucccess;
    }

    private boolean invokeJSInterfaceMethod(final JsPromptResult result, String interfaceName,
                                            String methodName, Object[] args) {
        boolean isSuccess = true;
        // Only interfaces stored in the map can be called, and the map is filled only below API
        // 17.
        Object interfacetype = mJsInterfaceMap.get(interfaceName);
        if (interfacetype == null) {
            result.cancel();
            return false;
        }
        // method parameter type
        Class<?>[] parameterTypes = null;
        int count = 0;
        if (null != args) {
            count = args.length;
        }
        if (count > 0) {
            parameterTypes = new Class<?>[count];
            for (int i = 0; i < count; i++) {
                parameterTypes[i] = getClassFromJsonObject(args[i]);
            }
        }

        try {
            Object returnValue = null;
            // getMethod needs an exact match between the parameter types and the types that
            // getClassFromJsonObject worked out.
            Method method = interfacetype.getClass().getMethod(methodName, parameterTypes);
            // As the platform bridge does from Android 4.2, pages reach only @JavascriptInterface methods.
            if (!method.isAnnotationPresent(JavascriptInterface.class)) {
                throw new NoSuchMethodException(methodName);
            }
            returnValue = method.invoke(interfacetype, args);
            String ret = "";
            // A null return confirms with an empty string.
            if (null == returnValue || returnValue.getClass() == void.class) {
                ret = "";
            } else {
                ret = returnValue.toString();
            }
            result.confirm(ret);
        } catch (NoSuchMethodException e) {
            ErrorReporter.report(e);
            isSuccess = false;
        } catch (Exception e) {
            ErrorReporter.report(e);
            isSuccess = false;
        }
        if (!isSuccess) {
            result.cancel();
        }
        return isSuccess;
    }

    private Class<?> getClassFromJsonObject(Object arg) {
        // Arguments [5, true, "x"] give (int, boolean, String); any other JSON value, such as a
        // double, a long or a nested object, maps to String.class.
        Class<?> cls = arg.getClass();
        if (cls == java.lang.Integer.class) {
            return int.class;
        }
        if (cls == java.lang.Boolean.class) {
            return boolean.class;
        }
        return String.class;
    }

    private boolean filterMethods(String methodname) {
        // Linear scan over the short filter list.
        boolean isfilter = false;
        String[] arr = mFilterMethods;
        for (String name : arr) {
            if (name.equals(methodname)) {
                isfilter = true;
                break;
            }
        }
        return isfilter;
    }

    /**
     * API 11 or later.
     */
    private boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /**
     * API 17 or later, the first level at which the platform bridge is used instead of the prompt
     * bridge.
     */
    private boolean hasJellyBeanMR1() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }
}

/*
 * Fetches A/B test values for a list of server ids. The caller sets a listener, a silent flag and
 * the ids through chained setters, then calls execute(), which posts run() to a worker thread;
 * run() builds a JSON body, encrypts it and enqueues an OkHttp POST with this object as its
 * callback. onResponse decrypts the body and hands it to the listener, while onFailure retries
 * once against the config's secondary URL before reporting the error. Error statuses are reported
 * by the interceptor, not passed to the listener. The url and retryCount fields are shared between
 * the callbacks and the next run.
 */
package unnamed;

import android.content.Context;

import com.calrero.fwk.utils.HeaderFactory;
import com.calrero.fwk.utils.LogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An instance carries one request at a time, because url and retryCount change between attempts; a
 * reused client starts from whichever URL the last failure left in url.
 */
public class AbTestClient implements Runnable ,Callback {
    private static final String ABTEST_API = "ABTestAPI";
    private static final String UTF_8 = "UTF-8";

    private String url ;
    private OkHttpClient httpClient;
    /**
     * Holds the ids sent as server_ids; they are passed back to the listener unchanged on every
     * outcome, and an empty list makes run() send nothing.
     */
    private final ArrayList<Integer> serverIds = new ArrayList<>();
    private IntegerListListener listener;
    /**
     * Counts failed attempts: 0 means the next failure may retry, and every final outcome sets it
     * back to 0.
     */
    private int retryCount;
    private boolean silent;
    private Context context;
    private AbTestConfig hostConfig;

    public AbTestClient(Context context) {

        // Starts from the config's HTTPS URL; onFailure may later replace it with getSubHttpUrl().
        hostConfig = AbTestConfig.getInstance(context);
        this.url =hostConfig.getHttpsUrl();
        this.context  = context;
        // All three timeouts are 30 seconds, and StatusInterceptor sees each response before
        // onResponse does.
        httpClient = new OkHttpClient.Builder()
                .addInterceptor(new StatusInterceptor())
                .connectTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .build();
    }

    public AbTestClient setListener(IntegerListListener listener){
        this.listener = listener;
        return this;
    }

    public AbTestClient setSilent(boolean silent){
        this.silent = silent;
        return this;
    }

    /**
     * Replaces the list rather than appending to it; setServerIds(null) leaves it empty, so the
     * next run() returns without sending a request.
     */
    public AbTestClient setServerIds(int[] serverIds){
        this.serverIds.clear();
        if (serverIds == null) return this;
        for (int serverId : serverIds) {
            this.serverIds.add(serverId);
        }
        return this;
    }

    public void execute(){
        // run() does the JSON and encryption work and only enqueues the call, so the result
        // arrives later on OkHttp's callback thread.
        ThreadUtils.postOnWorker(this);
    }

    /**
     * On the first failure, an SSL error is reported at once with label "1", and any other
     * IOException switches url to the secondary URL and runs again. A second failure reports label
     * "1" with the exception's class name.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        if (retryCount < 1){
            retryCount++;
            if(e instanceof SSLException){
                retryCount = 0;
                if(LogUtils.isDebug()){
                    LogUtils.log(ABTEST_API,"SSLException=",e.getClass().getName());
                }
                if (listener != null){
                    listener.onValuesWithLabel(e.getClass().getName(), serverIds , silent ,"1");
                }
            } else {
                if(e.toString().contains("UnknownHostException")){
                    // Both non-SSL branches take the same action; only the log text differs.
                    url = hostConfig.getSubHttpUrl();
                    execute();
                    if(LogUtils.isDebug()){
                        LogUtils.log(ABTEST_API,"UnknownHostException=",e.getClass().getName());
                    }

                } else {
                    if(LogUtils.isDebug()){
                        LogUtils.log(ABTEST_API,"not===UnknownHostException=",e.getClass().getName());
                    }

                    url = hostConfig.getSubHttpUrl();
                    execute();
                }

            }
        } else {
            retryCount = 0;
            if (listener != null){
                listener.onValuesWithLabel(e.getClass().getName(), serverIds , silent ,"1");
            }
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Any response, even one with an error status, ends the retry sequence.
        retryCount = 0;
        // StatusInterceptor has reported an error status; its body is no result.
        if (response.code() < 200 || response.code() >= 400) {
            response.close();
            return;
        }
        if (listener != null){

            // Quote characters are stripped before decrypting, so a quoted body such as "abc"
            // becomes abc.
            String resultData =  response.body().string().replace("\"","");
            if(LogUtils.isDebug()){
                LogUtils.log(ABTEST_API,"解密前onResponse=",resultData);
            }
            try {
                resultData =  Encryptor.decrypt(resultData,UTF_8);
                LogUtils.log(ABTEST_API,"解密后-onResponse=",resultData);
            } catch (Exception e) {
                e.printStackTrace();
                // Label "2" marks a decryption failure, as distinct from a transport failure,
                // which uses "1".
                listener.onValuesWithLabel(e.getClass().getName(), serverIds, silent, "2");
                return;
            }
            // Delivered on OkHttp's callback thread, not on the thread that called execute().
            listener.onValues(resultData, serverIds, silent);
        }
    }

    @Override
    public void run() {
        Request.Builder request = new Request.Builder();
        request.url(url).addHeader("content-type","application/x-www-form-urlencoded");
        String requestData ;
        try {
            JSONObject body = new JSONObject();
            JSONArray serverIdsJson = new JSONArray();
            for (Integer serverId : serverIds) {
                serverIdsJson.put(serverId.intValue());
            }
            // With no ids, the method returns before any request is made, so neither listener
            // callback fires.
            if (serverIdsJson.length() == 0){
                return;
            }
            body.put("server_ids", serverIdsJson);
            body.put("basic", HeaderFactory.buildBasicInfo(context));
            requestData = body.toString();
            if(LogUtils.isDebug()){

                LogUtils.log(ABTEST_API,"url=",url);
                LogUtils.log(ABTEST_API,"ab request =",requestData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        try {
            requestData = Encryptor.encrypt(requestData,UTF_8);
        } catch (Exception e) {
            // on failure the request is sent with the unencrypted data
            e.printStackTrace();
        }
        // Headers are built from the payload as it will be sent, whether or not encryption
        // succeeded.
        Headers headers = HeaderFactory.buildHeaders(requestData,true);

        if(LogUtils.isDebug()){

            LogUtils.log(ABTEST_API,"headers=",headers.toString());
            LogUtils.log(ABTEST_API,"requestData=",requestData);
        }
        RequestBody requestBody = HeaderFactory.buildBody(requestData);
        Call call = httpClient.newCall(request
                .headers(headers)
                .post(requestBody)
                .build());
        // enqueue returns at once; onResponse or onFailure on this object receives the outcome.
        call.enqueue(this);
    }

    /**
     * An inner class so it can read hostConfig; it reports errors but returns the response
     * unchanged.
     */
    class StatusInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Response response =  chain.proceed(chain.request()) ;
            //拿到当前访问状态码
            int code = response.code();

            if (code < 200 || code >= 400){

                StringBuilder ids = new StringBuilder();
                // The ids reported are hostConfig.serverIds, not this client's list; {3, 7}
                // becomes "3,7", and null gives an empty string.
                if(hostConfig.serverIds != null){
                    int length = hostConfig.serverIds.length;
                    for (int i = 0; i < length; i++) {
                        ids.append(hostConfig.serverIds[i]);
                        if(i != length -1){
                            ids.append(",");
                        }
                    }
                }
                // The reason is empty and the status code is sent as text, so 404 becomes "404".
                AbTestReporter.reportRequestFail("",ids.toString(),""+code);
            }
            return response;
        }
    }
}

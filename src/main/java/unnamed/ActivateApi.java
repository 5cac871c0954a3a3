/*
 * Sends two encrypted requests, an activation by share and activate codes and a lookup by key, and
 * reports each outcome to a listener. Both build a JSON object with the device's basic info under
 * "basic" and URL-encoded fields, encrypt its text, build headers and a form body from the
 * ciphertext, and POST it asynchronously through enqueuePost. Both responses take the same path:
 * read the body, strip double quotes, decrypt, parse JSON and check that "status" is "success".
 * Every failure becomes a listener call rather than a thrown exception, and hasResponse tells
 * whether the server answered.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.calrero.fwk.utils.HeaderFactory;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class ActivateApi {

  /**
   * Gson type token that queryByKey uses to parse the decoded "response_data" text into
   * ResponseData.
   */
  static Type responseType = new TypeToken<ResponseData>() {
  }.getType();

  /**
   * Returns the input unchanged when decoding throws, so the caller always gets some text back.
   */
  public static String urlDecode(String text) {
    try {
      return URLDecoder.decode(text, "UTF-8");
    } catch (Exception e) {
      e.printStackTrace();
      return text;
    }
  }

  public static JSONObject getBasicInfo(Context context) {
    return HeaderFactory.buildBasicInfo(context);
  }

  /**
   * 用户激活功能
   * @param context 上下文
   * @param shareCode 分享码
   * @param activeCode 激活码
   * @param share_pkg 包名
   * @param actionListener 回调
   */
  public static void activate(Context context, String shareCode, String activeCode, String share_pkg,
                          final ActivationListener actionListener) {
    try {
      JSONObject actionInfoJson = new JSONObject();
      JSONObject infoJson = ActivateApi.getBasicInfo(context);
      //添加基础参数
      actionInfoJson.put("basic", infoJson);
      // org.json drops a key whose value is null.
      actionInfoJson.put("share_code", ActivateApi.urlEncode(shareCode));
      // A null code makes the encoder throw, so urlEncode hands back null for it.
      actionInfoJson.put("active_code", ActivateApi.urlEncode(activeCode));

      actionInfoJson.put("pkg_name", ActivateApi.urlEncode(share_pkg));

      String keyData = actionInfoJson.toString();
      //加密
      String actionEncodedData = Encryptor.encrypt(keyData, "UTF-8");

      // Headers and body are both derived from the same encrypted string.
      Headers headers = HeaderFactory.buildHeaders(actionEncodedData, true);

      RequestBody body = HeaderFactory.buildBody(actionEncodedData);
      Request.Builder builder = new Request.Builder();
      builder.url(ApiUrls.getActivateUrl())
          .addHeader("Content-Type", "application/x-www-form-urlencoded")
          .headers(headers);

      // The callbacks run later on OkHttp's worker threads, so listener code runs off the calling
      // thread.
      ActivateApi.enqueuePost(builder, body, new Callback() {

        @Override
        public void onFailure(Call call, IOException e) {
          if (actionListener != null) {
            actionListener.onResult(false, false, false, "IOException : " + e.getMessage());
          }
        }

        @Override
        public void onResponse(Call call, Response response) {
          String rspString = null;
          try {
            // If reading the body throws, rspString stays null and the empty-body branch below
            // reports it.
            rspString = response.body().string();
          } catch (IOException e) {
            e.printStackTrace();
          }
          //判断数据是否为空的情况
          if (TextUtils.isEmpty(rspString)) {
            if (actionListener != null) {
              actionListener.onResult(false, false, false, "onResponse : response body is null");
            }
            return;
          }
          //将返回内容去掉引号
          String source = rspString.replace("\"", "");
          //去除引号后解密
          try {
            String data = Encryptor.decrypt(source, "UTF-8");
            JSONObject jsonObject = new JSONObject(data);
            String status = jsonObject.optString("status");
            jsonObject.optString("error");
            if (TextUtils.equals(status, "success")) {
              JSONObject responseData = jsonObject.optJSONObject("response_data");
              // A missing "response_data" object makes this throw; the catch below then reports it
              // with hasResponse false.
              int active_status = responseData.optInt("active_status");
              // 20000 表示首次激活
              boolean isfirst = false;
              // Any other code, including 0 when the field is absent, counts as a repeat
              // activation; for example 20000 gives isfirst true and the message "First Activate".
              if ( active_status == 20000){
                isfirst = true;
              }else{
                isfirst = false;
              }
              if (actionListener != null) {
                actionListener.onResult(true, true, isfirst, isfirst?"First Activate": "Second Activate");
              }
            } else {
              if (actionListener != null) {
                // The server answered but with a non-success status, so hasResponse is true here.
                actionListener.onResult(false, true, false, "onResponse : server rsp failed：" + status);
              }
            }
          } catch (Exception e) {
            e.printStackTrace();
            if (actionListener != null) {
              actionListener.onResult(false, false, false, "onResponse : Exception in decode = " + e.getMessage());
            }
          }
        }
      });

    } catch (Exception e) {
      // Failures before the request is queued, such as JSON or encryption errors, are reported
      // here on the caller's thread.
      e.printStackTrace();
      if (actionListener != null) {
        actionListener.onResult(false, false, false, "onAction : Exception in action = " + e.getMessage());
      }
    }
  }

  /**
   * 根据key获取对应的所有信息接口
   */
  public static void queryByKey(Context context, String key, final ConfigCallback callback) {
    try {
      JSONObject actionInfoJson = new JSONObject();
      JSONObject infoJson = ActivateApi.getBasicInfo(context);
      //添加基础参数
      actionInfoJson.put("basic", infoJson);
      // The key is URL-encoded before it goes into the JSON, and the server's "response_data" is
      // URL-decoded on return.
      actionInfoJson.put("key", ActivateApi.urlEncode(key));
      String keyData = actionInfoJson.toString();
      //加密
      String actionEncodedData = Encryptor.encrypt(keyData, "UTF-8");

      Headers headers = HeaderFactory.buildHeaders(actionEncodedData, true);

      RequestBody body = HeaderFactory.buildBody(actionEncodedData);
      Request.Builder builder = new Request.Builder();
      builder.url(ApiUrls.getConfigUrl())
          .addHeader("Content-Type", "application/x-www-form-urlencoded")
          .headers(headers);

      ActivateApi.enqueuePost(builder, body, new Callback() {

        @Override
        public void onFailure(Call call, IOException e) {
          if (callback != null) {
            callback.onResult(false, false, null, "IOException : " + e.getMessage());
          }
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException
{
          // An IOException while reading the body is reported like a failed call.
          String rspString;
          try {
            rspString = response.body().string();
          } catch (IOException e) {
            onFailure(call, e);
            return;
          }
          //判断数据是否为空的情况
          if (TextUtils.isEmpty(rspString)) {
            if (callback != null) {
              callback.onResult(false, false, null, "onResponse : response body is null");
            }
            return;
          }
          //将返回内容去掉引号
          String source = rspString.replace("\"", "");
          //去除引号后解密
          try {
            String data = Encryptor.decrypt(source, "UTF-8");
            JSONObject jsonObject = new JSONObject(data);
            String status = jsonObject.optString("status");
            if (TextUtils.equals(status, "success")) {
              // Here "response_data" is read as a string, URL-decoded, then parsed by Gson, unlike
              // activate, which reads it as a JSON object.
              String response_data = jsonObject.optString("response_data");
              if (callback != null) {
                ResponseData config = null;
                try {
                  // A Gson syntax error is only printed, so the callback still reports success,
                  // with a null config.
                  config = new Gson().fromJson(ActivateApi.urlDecode(response_data), responseType);
                } catch (JsonSyntaxException e) {
                  e.printStackTrace();
                }
                callback.onResult(true, true, config, null);
              }
            } else {
              if (callback != null) {
                callback.onResult(false, true, null, "onResponse : server rsp failed：" + status);
              }
            }
          } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
              callback.onResult(false, false, null, "onResponse : Exception in decode = " + e.getMessage());
            }
          }
        }
      });

    } catch (Exception e) {
      e.printStackTrace();
      if (callback != null) {
        callback.onResult(false, false, null, "onAction : Exception in action = " + e.getMessage());
      }
    }
  }


  /**
   * Builds a new OkHttpClient for each call with 30-second connect, write and read timeouts and
   * queues the POST; it returns at once and the result arrives through callback.
   */
  private static void enqueuePost(Request.Builder requestBuilder, RequestBody requestBody, Callback callback) {
    Request mRequest = requestBuilder.post(requestBody).build();
    OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
    // 超时
    long times = 30;
    OkHttpClient httpClient = okHttpBuilder.connectTimeout(times, TimeUnit.SECONDS)
        .writeTimeout(times, TimeUnit.SECONDS)
        .readTimeout(times, TimeUnit.SECONDS)
        .build();
    httpClient.newCall(mRequest).enqueue(callback);
  }

  /**
   * Returns the input unchanged when encoding throws, which includes a null input.
   */
  public static String urlEncode(String data) {
    try {
      return URLEncoder.encode(data, "UTF-8");
    } catch (Exception e) {
      e.printStackTrace();
      return data;
    }
  }

}

/*
 * Rebuilds each outgoing request, appending the stored token as a field of form-encoded POST
 * bodies. It logs the request and the response with the token value masked. It then returns the
 * response with a new body made from the text it already read. ApiService installs it on the one
 * OkHttp client, so every call made through the API interfaces passes through here.
 */
package com.ixtavio.homestay.network.api.base;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.ixtavio.homestay.utils.JsonUtil;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;
import com.ixtavio.homestay.utils.StringUtil;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

/**
 * FileDescription：请求拦截器，拦截用于把token加入POST表单中去
 */

public class ApiInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody requestBody = request.body();
        // The URL keeps its own scheme and host, so the rebuilt request goes to the same address.
        HttpUrl.Builder httpBuilder =
                request.url().newBuilder().scheme(request.url().scheme()).host(request.url().host());
        // The token is read fresh on each request. The default is an empty string, and then no
        // token field is added.
        String token = SharedPreferencesUtil.getString("token", "");
        RequestBody body = requestBody;
        if (request.method().equals("POST")) {
            // Only form bodies get the token. JSON bodies from @Body methods and non-POST bodies
            // pass through unchanged.
            if (requestBody != null && requestBody instanceof FormBody) {
                FormBody.Builder bodyBuilder = new FormBody.Builder();
                FormBody formBody = (FormBody) requestBody;
                // Fields are copied in their original order and the token goes last. For example,
                // a=1&b=2 becomes a=1&b=2&token=….
                for (int i = 0; i < formBody.size(); i++) {
                    bodyBuilder.add(formBody.name(i), formBody.value(i));
                }
                if (!TextUtils.isEmpty(token)) {
                    bodyBuilder.add("token", token);
                }
                body = bodyBuilder.build(); // 得到加入token后的表单请求体
            } else {
                new IllegalAccessException("POST 请求非Form表单提交");
            }
        }
        // 重新构建请求
        Request.Builder builder = request.newBuilder();
        builder.method(request.method(), body);
        builder.url(httpBuilder.build());
        // 请求信息
        Request newRequest = builder.build();
        // This first log line shows the request before it is sent. The token header and the token
        // form field are both shown only as ***.
        LogUtils.i(String.format(" %s \n  %s \n  %s", newRequest.toString(),
                "token：" + (newRequest.header("token") == null ? null : "***"), bodyToString(newRequest)));
        // 发送请求前的时间
        long t1 = System.nanoTime();
        // 发送请求获取响应
        Response response;
        try {
            response = chain.proceed(newRequest);
        } catch (IOException e) {
            throw e;
        }
        // 收到响应的时间
        long t2 = System.nanoTime();
        String responseTextStr;
        MediaType mediaType;
        if (response.body() != null) {
            mediaType = response.body().contentType();
            // string() reads the whole stream and closes it, so the original body can't be read
            // again. That is why a replacement body is built further down.
            responseTextStr = response.body().string().trim();
        } else {
            responseTextStr = null;
            mediaType = null;
        }
        // A null or empty body logs as "Body Empty". Any other body is pretty-printed by
        // JsonUtil.jsonFormat.
        String rexJson = TextUtils.isEmpty(responseTextStr) ? "Body Empty" :
                JsonUtil.jsonFormat(responseTextStr);
        // The elapsed time is converted from nanoseconds to milliseconds. For example, 12,345,678
        // ns prints as 12.3ms.
        LogUtils.i(String.format(" %s \n %s \n %s \n %s \n %.1fms%n %s \n %s \n %s",
                response.request().url(), newRequest.toString(),
                "token：" + (newRequest.header("token") == null ? null : "***"), bodyToString(newRequest),
                (t2 - t1) / 1e6d, "Response Code:" + response.code(), rexJson, responseTextStr));
        // Requests whose form carries an imgarr field also have their formatted response handed to
        // StringUtil.stringTxt under the label Logger888.
        if (bodyToString(newRequest).contains("imgarr=")) {
            StringUtil.stringTxt(rexJson, "Logger888");
        }
        // The new body holds the trimmed text and the original media type. Without it, callers
        // downstream would get a body that has already been read.
        if (response.body() != null) {
            response = response
                    .newBuilder()
                    .body(ResponseBody.create(mediaType, responseTextStr))
                    .build();
        }
        return response;
    }

    //RequestBody转字符串，token的值会被隐藏
    private String bodyToString(final Request request) {
        try {
            if (request.body() == null) {
                return "(no body)";
            }
            // The copy shares the same body object. Writing a form body to a buffer leaves it
            // intact for the real send.
            final Request copy = request.newBuilder().build();
            Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            String str = buffer.readUtf8();
            if (str.length() == 0) {
                return "(empty body)";
            }
            // Only a token field at the start or after an & is masked. For example, a=1&token=abc
            // becomes a=1&token=***, and a field named xtoken is left as it is.
            return str.replaceAll("(^|&)token=[^&]*", "$1token=***");
        } catch (final Throwable e) {
            // Any failure while rendering the body yields a placeholder instead of breaking the
            // logging or the request.
            return "(body not printable)";
        }
    }

}

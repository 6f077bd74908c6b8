/*
 * Wraps the next response body converter in the Retrofit chain and turns a body of length zero
 * into null instead of passing it on.
 */
package com.p.component_retrofit;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 放在 Gson 转换器前面：响应体为空（长度 0）时直接返回 null，不交给 Gson（Gson 读空串会抛 EOFException），
 * 其余的响应交给排在它后面的转换器。
 */
public class NullOnEmptyConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // nextResponseBodyConverter skips this factory and returns the one registered after it,
        // looked up once per type when the converter is created.
        final Converter<ResponseBody, ?> delegate = retrofit.nextResponseBodyConverter(this, type, annotations);
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody body) throws IOException {
                // Only an exact length of 0 matches; an unknown length of -1, as with chunked
                // bodies, still goes to the delegate.
                if (body.contentLength() == 0) {
                    // Closed here because the delegate, which would normally consume and release
                    // the body, is skipped.
                    body.close();
                    return null;
                }
                return delegate.convert(body);
            }
        };
    }
}

/*
 * Builds request and response converters from one shared Gson instance. Each method wraps Gson's
 * TypeAdapter for the requested type, in JsonRequestBodyConverter for requests and in
 * ActionDispatcher for responses.
 */
package app.network.gson;

import app.dispatch3.ActionDispatcher;
import com.google.gson.Gson;
import app.net.WidgetHandler;

import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import http.CallAdapter;
import http.CallAdapterFactory;

public final class GsonCallAdapterFactory extends CallAdapterFactory {
    public final Gson parser;

    public GsonCallAdapterFactory(Gson jsonParser) {
        this.parser = jsonParser;
    }

    @Override
    public final CallAdapter requestConverter(Type type) {
        // Wrapping the Type in a TypeToken lets Gson resolve an adapter for generic types with
        // their parameters.
        TypeToken token = new TypeToken<>(type);
        Gson jsonParser = this.parser;
        return new JsonRequestBodyConverter(jsonParser, jsonParser.getAdapter(token));
    }

    @Override
    public final CallAdapter responseConverter(Type type, Annotation[] annotationArr, WidgetHandler widgetHandler) {
        TypeToken token = new TypeToken<>(type);
        Gson jsonParser = this.parser;
        return new ActionDispatcher(jsonParser, jsonParser.getAdapter(token));
    }
}

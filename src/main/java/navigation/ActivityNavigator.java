/*
 * Two groups of static helpers. startActivity builds an explicit intent for the class and starts
 * it, and start, navigate and open are plain aliases for it. buildFormBody adds one field and
 * builds the form, and every other FormBody method only forwards to it with the same arguments,
 * whatever its name says about ints or paging.
 */
package navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import okhttp3.FormBody;

/**
 * Starts an activity by its class, and adds one last field to a request form and builds it.
 */
public final class ActivityNavigator {

    private ActivityNavigator() {
    }

    public static void startActivity(Context context, Class<?> activityClass) {
        Intent intent = new Intent(context, activityClass);
        // A context that is not an activity has no task to start into, so FLAG_ACTIVITY_NEW_TASK
        // is added; without it such a start throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, Class<?> activityClass) {
        startActivity(context, activityClass);
    }

    public static void navigate(Context context, Class<?> activityClass) {
        startActivity(context, activityClass);
    }

    public static void open(Context context, Class<?> activityClass) {
        startActivity(context, activityClass);
    }

    /** Adds name=value to the builder and builds the form. */
    public static FormBody buildFormBody(Object value, FormBody.Builder builder, String name) {
        // The value is turned into text by String.valueOf: buildFormBody(3, b, "page") adds
        // page=3, and a null value adds the text "null". The builder is built here, so all other
        // fields must be added before this call.
        return builder.add(name, String.valueOf(value)).build();
    }

    public static FormBody buildWithInt(Object value, FormBody.Builder builder, String name) {
        return buildFormBody(value, builder, name);
    }

    public static FormBody addIntAndBuild(Object value, FormBody.Builder builder, String name) {
        return buildFormBody(value, builder, name);
    }

    public static FormBody addAndBuild(Object value, FormBody.Builder builder, String name) {
        return buildFormBody(value, builder, name);
    }

    public static FormBody buildForm(Object value, FormBody.Builder builder, String name) {
        return buildFormBody(value, builder, name);
    }

    public static FormBody addParam(Object value, FormBody.Builder builder, String name) {
        return buildFormBody(value, builder, name);
    }

    public static FormBody withPaging(Object value, FormBody.Builder builder, String name) {
        return buildFormBody(value, builder, name);
    }

    public static FormBody putValue(Object value, FormBody.Builder builder, String name) {
        return buildFormBody(value, builder, name);
    }

    public static FormBody addIntParam(Object value, FormBody.Builder builder, String name) {
        return buildFormBody(value, builder, name);
    }
}

// Stand-in for ML Kit's start-up provider (com.google.mlkit.common.internal.MlKitInitProvider,
// not served by Maven Central): created with the application, it sets up the ML Kit context and its
// components. Each application start gets a new context, as a new process would.
package com.google.mlkit.common.internal;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import vellebex.internal.CommonModelComponent;

public final class MlKitInitProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        CommonModelComponent.instance.set(null);
        CommonModelComponent.initialize(getContext());
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}

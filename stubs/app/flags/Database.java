// Stand-in for the Google Play measurement SDK's database: not the real library.
package app.flags;

import android.database.sqlite.SQLiteDatabase;

public final class Database {
    public Object host;
    public MeasurementController controller;
    public SQLiteDatabase database;

    public void checkOnWorkerThread() {
        ((AnalyticsRuntime) host).scheduler.checkOnWorkerThread();
    }

    public void checkInitialized() {
        if (database == null) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }
}

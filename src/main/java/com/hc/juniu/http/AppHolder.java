package com.hc.juniu.http;

import android.app.Application;
import android.graphics.Bitmap;

import androidx.room.Room;

import com.dorraro.MyDataBase;
import com.hc.juniu.common.ComActivityLaunchTask;

/**
 * The Application: holds the app context, the Room database and the bitmap handed between the
 * editing screens.
 */
public class AppHolder extends Application {
    /** The picture being edited, handed from one editing screen to the next. */
    public static Bitmap bitmap;

    private static AppHolder instance;
    private static MyDataBase myDataBase;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Cleared so getMyDatabase builds the database against the context of this instance.
        myDataBase = null;
        // Registered here, before any activity starts, so the first launch is observed too.
        registerActivityLifecycleCallbacks(ComActivityLaunchTask.getInstance());
        // Must come after instance is set, because serverUrl reads the string resource through
        // getInstance().
        HttpConfig.init();
    }

    /**
     * Null until onCreate has run.
     */
    public static AppHolder getInstance() {
        return instance;
    }

    /**
     * Synchronized so two threads arriving at once cannot build two database instances.
     */
    public static synchronized MyDataBase getMyDatabase() {
        if (myDataBase == null) {
            // The file is juniu.db. Room refuses to open a version-1 database without a migration
            // path, so MIGRATION_1_2 upgrades it instead.
            myDataBase = Room.databaseBuilder(instance, MyDataBase.class, "juniu.db")
                    .allowMainThreadQueries()
                    .addMigrations(MyDataBase.MIGRATION_1_2)
                    .build();
        }
        return myDataBase;
    }
}

/*
 * Sets up the tracking SDK when the application is created and builds Google Analytics trackers on
 * demand. getTracker creates at most one Tracker per TrackerType, caches it in a map, and returns
 * the cached one on later calls.
 */
package konoha.ninja.storm.run;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;
import com.imosys.imotracking.ImoTrackingSdk;
import com.ninja.game.config.BuildFlags;

import java.util.HashMap;

public class PandaRunApp extends Application {
    
    private static final String appTrackerId = "UA-00000000-0";
	private static final String TAG = PandaRunApp.class.getSimpleName();


    /**
     * Filled lazily by getTracker, one entry per TrackerType.
     */
    private HashMap<TrackerType, Tracker> trackers = new HashMap<>();
    
    @Override
	public void onCreate() {
		super.onCreate();
		ImoTrackingSdk.initApplication(this, 68, 0);

	}

    public enum TrackerType {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER
    }
    
    /**
     * synchronized so two threads asking for the same missing type cannot both build a tracker.
     */
    public synchronized Tracker getTracker(TrackerType trackerId) {
        if(!trackers.containsKey(trackerId)) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            
            // Debug builds get verbose Analytics logging; otherwise the logger is cleared.
            if(BuildFlags.isDebug()) {
                analytics.getLogger().setLogLevel(Logger.LogLevel.VERBOSE);
            } else {
                analytics.setLogger(null);
            }
            
            Tracker tracker;
            // APP_TRACKER is built from the property id constant, and the other two types from XML
            // tracker resources.
            if(trackerId == TrackerType.APP_TRACKER) {
                tracker = analytics.newTracker(appTrackerId);
             } else if(trackerId == TrackerType.GLOBAL_TRACKER) {
                 tracker = analytics.newTracker(R.xml.global_tracker);
            } else {
                 tracker = analytics.newTracker(R.xml.ecommerce_tracker);
            }
            tracker.enableAdvertisingIdCollection(true);
            trackers.put(trackerId, tracker);
        }
        
        return trackers.get(trackerId);
    }

    public static int instanceCount = 0;
    
}

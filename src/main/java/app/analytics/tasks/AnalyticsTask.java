/*
 * Runs one of many small, unrelated background jobs, chosen by the integer kind that each
 * constructor fixes. Inputs sit in three untyped slots, and run() casts them back for its case. A
 * slot layout paired with the wrong kind therefore fails with a ClassCastException inside run().
 * The jobs include delivering a Callable's result through a Handler, reading an install referrer
 * from a bound service, saving default event parameters to SQLite, and logging events with
 * optional EES rewriting. Others update the session id, perform an HTTP GET whose outcome is
 * posted back to the worker thread, and fetch the app instance id, either for a waiting thread or
 * for a receiver.
 */
package app.analytics.tasks;

import android.animation.ValueAnimator;
import android.app.job.JobParameters;
import android.content.ContentValues;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;

import app.flags.AnalyticsRuntime;
import app.flags.AppIdLabel;
import app.flags.AppInfo;
import app.flags.ConditionalProperty;
import app.flags.Config;
import app.flags.ConfigStore;
import app.flags.Database;
import app.flags.ErrorEventSource;
import app.flags.Event;
import app.flags.EventLogger;
import app.flags.EventNames;
import app.flags.EventParams;
import app.flags.FetchResult;
import app.flags.FlagValue;
import app.flags.Flags;
import app.flags.JobCallback;
import app.flags.LogChannel;
import app.flags.LogFormatter;
import app.flags.Logger;
import app.flags.MeasurementController;
import app.flags.MeasurementService;
import app.flags.MeasurementUtils;
import app.flags.NetworkFetcher;
import app.flags.Preferences;
import app.flags.ProtoParser;
import app.flags.ReferrerRequest;
import app.flags.ServiceBinder;
import app.flags.ServiceBridge;
import app.flags.ServiceClient;
import app.flags.SessionState;
import app.flags.UserProperty;
import app.flags.WorkerThread;

import binder.RemoteProxy;

import androidx.core.util.Consumer;
import androidx.core.view.WindowInsetsAnimationCompat;

import clock.WallClock;

import app.tasks.TaskCompletionSource;

import connections.ServiceConnections;

import fragments.ViewStates;

import intents.IntentHandler;

import jobs.JobRunner;

import runnables.TaskRunnable;

import validation.Checks;

import view.ViewAnimations;

import com.google.android.gms.internal.measurement.A0_2;
import com.google.android.gms.internal.measurement.B0_2;
import com.google.android.gms.internal.measurement.B_2;
import com.google.android.gms.internal.measurement.D0_2;
import com.google.android.gms.internal.measurement.E0_2;
import com.google.android.gms.internal.measurement.F_2;
import com.google.android.gms.internal.measurement.K_2;
import com.google.android.gms.internal.measurement.V3_2;
import com.google.android.gms.internal.measurement.V_2;
import com.google.android.gms.internal.measurement.b_2;
import com.google.android.gms.internal.measurement.c_2;
import com.google.android.gms.internal.measurement.y_2;
import com.google.android.gms.internal.measurement.z_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

public final class AnalyticsTask implements Runnable {
   // selects the work done in run()
   public final int kind;
   /**
    * The meaning of these three slots depends on kind. For kind 0, primary is the Callable,
    * secondary the Consumer and tertiary the Handler. For kinds 6 to 10, the ServiceBinder sits in
    * tertiary.
    */
   public Object secondary;
   public Object primary;
   public Object tertiary;

   /**
    * Takes the slots in primary, secondary, tertiary order, with kind last. Kinds 0, 2, 3 and 12
    * to 16 fit this layout.
    */
   public AnalyticsTask(Object primary, Object secondary, Object tertiary, int kind) {
      this.kind = kind;
      this.primary = primary;
      this.secondary = secondary;
      this.tertiary = tertiary;
   }

   /**
    * Leaves all three slots null. Callers must fill the public fields before run(), because kind 0
    * posts to the Handler held in tertiary.
    */
   public AnalyticsTask() {
      this.kind = 0;
   }

   /**
    * Hands the outcome of an HTTP fetch back to the runtime's worker thread as a FetchResult. The
    * worker is reached through the fetcher's host, so secondary must hold the NetworkFetcher. Case
    * 11 calls this once on each exit. On success it passes a body and no error. On an IOException
    * it passes the error with a null body. On any other Throwable both are null.
    */
   public void dispatchResult(int responseCode, IOException error, byte[] body, Map headers) {
      AnalyticsRuntime runtime = (AnalyticsRuntime)((NetworkFetcher)this.secondary).host;
      WorkerThread scheduler = runtime.scheduler;
      AnalyticsRuntime.checkStarted(scheduler);
      scheduler.post(new FetchResult(this, responseCode, error, body, headers));
   }

   /**
    * Builds kind 11. The name is only checked to be non-empty and is not stored. The URL goes to
    * primary and the bridge to tertiary.
    */
   public AnalyticsTask(NetworkFetcher fetcher, String name, URL url, ServiceBridge bridge) {
      this.kind = 11;
      this.secondary = fetcher;
      Checks.checkNotEmpty(name);
      this.primary = url;
      this.tertiary = bridge;
   }

   /**
    * Builds kind 10. Only the binder, first and second are kept. Whether first is null picks the
    * branch that case 10 takes.
    */
   public AnalyticsTask(ServiceBinder binder, String first, String second, String third, long time) {
      this.kind = 10;
      this.tertiary = binder;
      this.primary = first;
      this.secondary = second;
   }

   // the owner comes first here; the flag only selects this overload
   public AnalyticsTask(Object owner, Object primary, Object secondary, int kind, boolean ownerFirst) {
      this.kind = kind;
      this.tertiary = owner;
      this.primary = primary;
      this.secondary = secondary;
   }

   /**
    * Builds kind 1. The bounds argument is not stored.
    */
   public AnalyticsTask(View view, WindowInsetsAnimationCompat.BoundsCompat bounds, WindowInsetsAnimationCompat animation,
         ValueAnimator animator) {
      this.kind = 1;
      this.primary = view;
      this.secondary = animation;
      this.tertiary = animator;
   }

   /**
    * Kind 13 fetches the id for a receiver; case 12 is the variant for a thread that waits on a
    * shared reference. Consent is checked before any remote call. A denial clears both the
    * in-memory cached id and the persisted one, so neither keeps returning an id that consent no
    * longer allows.
    */
   private final void fetchAppInstanceId() {
      AppInfo appInfo = (AppInfo)this.primary;
      K_2 receiver = (K_2)this.secondary;
      ServiceClient client = (ServiceClient)this.tertiary;
      String appInstanceId = null;
      try {
         Preferences prefs = client.host.prefs;
         AnalyticsRuntime.checkComponent(prefs);
         boolean allowed = prefs.getConsent().isAnalyticsAllowed();
         AnalyticsRuntime runtime = client.host;
         if (!allowed) {
            Logger log = runtime.log;
            AnalyticsRuntime.checkStarted(log);
            log.info.log("Analytics storage consent denied; will not get app instance id");
            EventLogger eventLogger = runtime.eventLogger;
            AnalyticsRuntime.checkActive(eventLogger);
            eventLogger.cachedAppInstanceId.set(null);
            Preferences storedPrefs = runtime.prefs;
            AnalyticsRuntime.checkComponent(storedPrefs);
            storedPrefs.appInstanceId.setValue(null);
            return;
         }
         MeasurementService service = client.service;
         // A null service means the client holds no connection yet. The finally block still
         // answers the receiver, with null.
         if (service == null) {
            Logger log = runtime.log;
            AnalyticsRuntime.checkStarted(log);
            log.error.log("Failed to get app instance id");
            return;
         }
         Checks.checkNotNull(appInfo);
         appInstanceId = service.getAppInstanceId(appInfo);
         // A null id from the service leaves the cached and stored values as they were, but the
         // receiver still gets null.
         if (appInstanceId != null) {
            EventLogger eventLogger = runtime.eventLogger;
            AnalyticsRuntime.checkActive(eventLogger);
            eventLogger.cachedAppInstanceId.set(appInstanceId);
            Preferences storedPrefs = runtime.prefs;
            AnalyticsRuntime.checkComponent(storedPrefs);
            storedPrefs.appInstanceId.setValue(appInstanceId);
         }
         // Reached only when the remote call returned without a RemoteException.
         client.resetIdleTimer();
      } catch (RemoteException e) {
         Logger log = client.host.log;
         AnalyticsRuntime.checkStarted(log);
         log.error.logValue("Failed to get app instance id", e);
      } finally {
         // the receiver always gets an answer, null when none was found
         MeasurementUtils utils = client.host.utils;
         AnalyticsRuntime.checkComponent(utils);
         utils.sendString(appInstanceId, receiver);
      }
   }

   /**
    * Every case returns or throws, and none falls through. Any kind not listed, which includes
    * negative values and values of 16 or more, takes the default error-event path.
    */
   public final void run() {
      switch (this.kind) {
         // Kind 0 runs the Callable on the current thread. It then posts the result, wrapped in a
         // TaskRunnable, to the Handler, so the Consumer receives it on that Handler's thread.
         case 0: {
            Object result = null;
            try {
               result = ((Callable)this.primary).call();
            } catch (Exception e) {
               // a failed call is delivered as null
            }
            Consumer callback = (Consumer)this.secondary;
            TaskRunnable task = new TaskRunnable(callback, 7, result);
            ((Handler)this.tertiary).post(task);
            return;
         }
         // Order matters here. The animation's start callbacks are dispatched before the
         // ValueAnimator starts, so they run before any update the animator produces.
         case 1: {
            WindowInsetsAnimationCompat animation = (WindowInsetsAnimationCompat)this.secondary;
            ViewAnimations.dispatchOnStart((View)this.primary, animation);
            ((ValueAnimator)this.tertiary).start();
            return;
         }
         // Kind 2 handles the intent, and the finally block completes the signal even if the
         // handler throws. The exception still propagates after the result is set, so a waiter is
         // never left blocked.
         case 2: {
            Intent intent = (Intent)this.secondary;
            TaskCompletionSource signal = (TaskCompletionSource)this.tertiary;
            IntentHandler handler = (IntentHandler)this.primary;
            try {
               handler.handleIntent(intent);
            } finally {
               signal.setResult(null);
            }
            return;
         }
         // The contains check makes this idempotent. The operation's final state is applied only
         // while it is still pending, and it is removed first. A second run, or an operation
         // already removed elsewhere, does nothing.
         case 3: {
            List pending = (List)this.primary;
            androidx.fragment.app.b0_2 operation = (androidx.fragment.app.b0_2)this.secondary;
            if (pending.contains(operation)) {
               pending.remove(operation);
               ViewStates.apply(operation.fragment.getView(), operation.finalState);
            }
            return;
         }
         // Kind 4 queries the bound referrer service for this package's install data and may log a
         // "_cmp" campaign event from it. It must run on the worker thread, which is checked both
         // before and after the remote call.
         case 4: {
            ReferrerRequest request = (ReferrerRequest)this.tertiary;
            ServiceBridge bridge = request.bridge;
            B_2 referrerService = (B_2)this.primary;
            AnalyticsRuntime runtime = bridge.runtime;
            WorkerThread scheduler = runtime.scheduler;
            AnalyticsRuntime.checkStarted(scheduler);
            scheduler.checkOnWorkerThread();
            Bundle query = new Bundle();
            query.putString("package_name", request.packageName);
            // The response stays null if the remote call throws or returns null. The case then
            // skips straight to unbinding.
            BaseBundle response = null;
            try {
               RemoteProxy proxy = (z_2)referrerService;
               Parcel data = proxy.obtainData();
               y_2.b(data, query);
               Parcel reply = proxy.transact(1, data);
               BaseBundle result = (Bundle)y_2.a(reply, Bundle.CREATOR);
               reply.recycle();
               if (result == null) {
                  Logger log = runtime.log;
                  AnalyticsRuntime.checkStarted(log);
                  log.error.log("Install Referrer Service returned a null response");
               } else {
                  response = result;
               }
            } catch (Exception e) {
               Logger log = runtime.log;
               AnalyticsRuntime.checkStarted(log);
               String message = e.getMessage();
               log.error.logValue("Exception occurred while retrieving the Install Referrer", message);
            }
            WorkerThread worker = runtime.scheduler;
            AnalyticsRuntime.checkStarted(worker);
            worker.checkOnWorkerThread();
            if (response != null) {
               // Both service timestamps are in seconds and are scaled to milliseconds, for
               // example 1,234 s becomes 1,234,000 ms. A missing key reads as 0, which is treated
               // as absent.
               long installTime = response.getLong("install_begin_timestamp_seconds", 0L) * 1000L;
               Logger log = runtime.log;
               String message;
               LogChannel channel;
               if (installTime == 0L) {
                  AnalyticsRuntime.checkStarted(log);
                  message = "Service response is missing Install Referrer install timestamp";
                  channel = log.warning;
                  channel.log(message);
               } else {
                  String referrer = response.getString("install_referrer");
                  if (referrer != null && !referrer.isEmpty()) {
                     AnalyticsRuntime.checkStarted(log);
                     log.verbose.logValue("InstallReferrer API result", referrer);
                     MeasurementUtils utils = runtime.utils;
                     AnalyticsRuntime.checkComponent(utils);
                     // A leading "?" is added so that Uri.parse sees the referrer as the query
                     // part of a URI. For example, "utm_medium=cpc" becomes "?utm_medium=cpc".
                     Bundle campaign = utils.parseCampaign(Uri.parse(referrer.length() != 0 ? "?".concat(referrer)
                           : new String("?")));
                     if (campaign != null) {
                        String medium = campaign.getString("medium");
                        // A null medium, "(not set)" or "organic" (compared case-insensitively)
                        // skips the click-timestamp requirement. Any other medium must carry a
                        // non-zero click timestamp, or nothing is logged.
                        if (medium != null && !"(not set)".equalsIgnoreCase(medium)
                              && !"organic".equalsIgnoreCase(medium)) {
                           long clickTime = response.getLong("referrer_click_timestamp_seconds", 0L) * 1000L;
                           if (clickTime == 0L) {
                              AnalyticsRuntime.checkStarted(log);
                              message = "Install Referrer is missing click timestamp for ad campaign";
                              channel = log.error;
                              channel.log(message);
                              ServiceConnections connections = ServiceConnections.getInstance();
                              ServiceConnection connection = (ServiceConnection)this.secondary;
                              // This early exit unbinds too, so the connection in secondary is
                              // released on both ways out of the case.
                              connections.unbind(runtime.context, connection);
                              return;
                           }
                           campaign.putLong("click_timestamp", clickTime);
                        }
                        Preferences prefs = runtime.prefs;
                        AnalyticsRuntime.checkComponent(prefs);
                        // The stored referrer timestamp acts as a once-only marker. A response
                        // with the same install time as the last logged one is skipped. Otherwise
                        // the new time is saved before logging, but only when the runtime is
                        // enabled.
                        if (installTime == prefs.referrerTimestamp.getValue()) {
                           AnalyticsRuntime.checkStarted(log);
                           message = "Install Referrer campaign has already been logged";
                           channel = log.verbose;
                           channel.log(message);
                        } else if (runtime.isEnabled()) {
                           AnalyticsRuntime.checkComponent(prefs);
                           prefs.referrerTimestamp.setValue(installTime);
                           AnalyticsRuntime.checkStarted(log);
                           log.verbose.logValue("Logging Install Referrer campaign from sdk with ", "referrer API");
                           // The "_cis" value "referrer API" is what case 7 matches to rename such
                           // campaign events to "_cmpx".
                           campaign.putString("_cis", "referrer API");
                           EventLogger eventLogger = runtime.eventLogger;
                           AnalyticsRuntime.checkActive(eventLogger);
                           eventLogger.logEvent("auto", "_cmp", campaign);
                        }
                     } else {
                        AnalyticsRuntime.checkStarted(log);
                        message = "No campaign params defined in Install Referrer result";
                        channel = log.error;
                        channel.log(message);
                     }
                  } else {
                     AnalyticsRuntime.checkStarted(log);
                     message = "No referrer defined in Install Referrer response";
                     channel = log.error;
                     channel.log(message);
                  }
               }
            }
            ServiceConnections connections = ServiceConnections.getInstance();
            ServiceConnection connection = (ServiceConnection)this.secondary;
            connections.unbind(runtime.context, connection);
            return;
         }
         // Kind 5 cleans a copy of the caller's parameter bundle, serializes it and saves it as
         // one row keyed by app_id. A null or empty bundle is still saved, as an empty parameter
         // set.
         case 5: {
            Database database = ((ServiceBinder)this.primary).controller.database;
            MeasurementController.checkComponent(database);
            database.checkOnWorkerThread();
            database.checkInitialized();
            String appId = (String)this.secondary;
            Checks.checkNotEmpty(appId);
            Checks.checkNotEmpty("dep");
            TextUtils.isEmpty("");
            Bundle source = (Bundle)this.tertiary;
            AnalyticsRuntime runtime = (AnalyticsRuntime)database.host;
            EventParams params;
            if (source != null && !source.isEmpty()) {
               // The copy keeps the caller's Bundle untouched while entries are removed through
               // the keySet iterator.
               Bundle bundle = new Bundle(source);
               Iterator<String> iterator = bundle.keySet().iterator();
               while (iterator.hasNext()) {
                  String key = iterator.next();
                  if (key == null) {
                     Logger log = runtime.log;
                     AnalyticsRuntime.checkStarted(log);
                     log.error.log("Param name can't be null");
                  } else {
                     MeasurementUtils utils = runtime.utils;
                     AnalyticsRuntime.checkComponent(utils);
                     // checkParamValue returns the value to store, or null to reject it. An
                     // accepted value is written back under its key. A rejected one is logged by
                     // its formatted name and dropped.
                     Object value = utils.checkParamValue(key, bundle.get(key));
                     if (value != null) {
                        MeasurementUtils putUtils = runtime.utils;
                        AnalyticsRuntime.checkComponent(putUtils);
                        putUtils.putParam(bundle, key, value);
                        // The continue skips iterator.remove, so only null keys and rejected
                        // values are removed from the copy.
                        continue;
                     }
                     Logger log = runtime.log;
                     AnalyticsRuntime.checkStarted(log);
                     LogFormatter formatter = runtime.formatter;
                     AnalyticsRuntime.checkComponent(formatter);
                     String paramName = formatter.formatParamName(key);
                     log.warning.logValue("Param value can't be null", paramName);
                  }
                  iterator.remove();
               }
               params = new EventParams(bundle);
            } else {
               Bundle bundle = new Bundle();
               params = new EventParams(bundle);
            }
            ProtoParser parser = database.controller.parser;
            MeasurementController.checkComponent(parser);
            A0_2 builder = B0_2.v();
            if (builder.c) {
               builder.d();
               builder.c = false;
            }
            B0_2.D(0L, (B0_2)builder.b);
            BaseBundle values = params.bundle;
            // Each key left in the cleaned bundle becomes one entry, named by the key and filled
            // through parser.setParamValue. Cleaning has already removed null values, which
            // checkNotNull asserts.
            for (String key : values.keySet()) {
               D0_2 param = E0_2.x();
               param.g(key);
               Object value = values.get(key);
               Checks.checkNotNull(value);
               parser.setParamValue(param, value);
               builder.i(param);
            }
            byte[] data = ((B0_2)builder.a()).a();
            Logger log = runtime.log;
            AnalyticsRuntime.checkStarted(log);
            LogFormatter formatter = runtime.formatter;
            AnalyticsRuntime.checkComponent(formatter);
            String name = formatter.formatName(appId);
            // The log records the byte length of the serialized parameters, and those same bytes
            // are stored in the parameters column.
            Integer size = data.length;
            log.verbose.logValues("Saving default event parameters, appId, data size", name, size);
            ContentValues contentValues = new ContentValues();
            contentValues.put("app_id", appId);
            contentValues.put("parameters", data);
            try {
               // With CONFLICT_REPLACE a row that conflicts on a constraint is replaced rather than
               // rejected. The call returns -1 on failure.
               if (database.getDatabase().insertWithOnConflict("default_event_params", null, contentValues,
                     SQLiteDatabase.CONFLICT_REPLACE) == -1L) {
                  AnalyticsRuntime.checkStarted(log);
                  // A -1 result is logged, not thrown, so the task ends normally whether or not
                  // the row was written.
                  log.error.logValue("Failed to insert default event parameters (got -1). appId", Logger.formatAppId(appId));
               }
            } catch (SQLiteException e) {
               AnalyticsRuntime.checkStarted(log);
               AppIdLabel label = Logger.formatAppId(appId);
               log.error.logValues("Error storing default event parameters. appId", label, e);
            }
            return;
         }
         // Kind 6 decides by the value: a null value clears the conditional property for the app,
         // and any other value sets it. The controller is initialized first.
         case 6: {
            ServiceBinder binder = (ServiceBinder)this.tertiary;
            binder.controller.ensureInitialized();
            ConditionalProperty property = (ConditionalProperty)this.primary;
            Object value = property.userProperty.getValue();
            MeasurementController controller = binder.controller;
            AppInfo appInfo = (AppInfo)this.secondary;
            if (value == null) {
               controller.clearConditionalProperty(property, appInfo);
            } else {
               controller.setConditionalProperty(property, appInfo);
            }
            return;
         }
         case 7: {
            ServiceBinder binder = (ServiceBinder)this.tertiary;
            Event event = (Event)this.primary;
            // Campaign events that came from the referrer flow, marked by "_cis" as "referrer
            // broadcast" or "referrer API", are rebuilt as "_cmpx". The rebuilt event keeps the
            // same params, origin and timestamp, so the rest of this case sees the renamed event.
            boolean isCampaign = "_cmp".equals(event.name);
            MeasurementController controller = binder.controller;
            if (isCampaign) {
               EventParams params = event.params;
               if (params != null) {
                  BaseBundle bundle = params.bundle;
                  if (bundle.size() != 0) {
                     String source = bundle.getString("_cis");
                     if ("referrer broadcast".equals(source) || "referrer API".equals(source)) {
                        Logger log = controller.getLog();
                        String description = event.toString();
                        log.debug.logValue("Event has been filtered ", description);
                        String origin = event.origin;
                        long timestamp = event.timestamp;
                        EventParams eventParams = event.params;
                        event = new Event("_cmpx", eventParams, origin, timestamp);
                     }
                  }
               }
            }
            String name = event.name;
            V3_2.a();
            Config config = controller.getConfig();
            FlagValue eesFlag = Flags.eesEnabled;
            F_2 runner = null;
            // With the EES flag off, or with no EES config for the package, the event is logged
            // unchanged at the end of the case.
            boolean eesEnabled = config.getBoolean(null, eesFlag);
            AppInfo appInfo = (AppInfo)this.secondary;
            if (eesEnabled) {
               ConfigStore configStore = controller.configStore;
               MeasurementController.checkComponent(configStore);
               eesCheck: {
                  if (configStore.hasEesConfig(appInfo.packageName)) {
                     LogChannel verbose = controller.getLog().verbose;
                     String packageName = appInfo.packageName;
                     verbose.logValue("EES config found for", packageName);
                     ConfigStore store = controller.configStore;
                     MeasurementController.checkComponent(store);
                     V3_2.a();
                     // The runner is taken from the store's cache only when the flag is also on in
                     // the store host's config and the package name is non-empty. Otherwise runner
                     // stays null, and the event is logged unchanged after a verbose note.
                     if (((AnalyticsRuntime)store.host).config.getBoolean(null, eesFlag) && !TextUtils.isEmpty(packageName)) {
                        runner = (F_2)store.eesCache.get(packageName);
                     }
                     if (runner != null) {
                        c_2 state;
                        applied: {
                           try {
                              state = runner.c;
                              BaseBundle bundle = event.params.copyBundle();
                              // Null-valued parameters are left out of the map handed to the
                              // runner.
                              HashMap map = new HashMap<>();
                              for (String key : bundle.keySet()) {
                                 Object value = bundle.get(key);
                                 if (value != null) {
                                    map.put(key, value);
                                 }
                              }
                              // Internal names are translated to public names through the two
                              // tables. A name with no translation is passed as it is.
                              String translated = EventNames.translate(name, EventNames.publicNames, EventNames.internalNames);
                              String eventName = translated == null ? name : translated;
                              long timestamp = event.timestamp;
                              // When the runner returns true, control breaks out to the state
                              // check below. A false return or a V_2 exception falls through to
                              // the verbose note, and the break to eesCheck then logs the unedited
                              // event.
                              if (runner.a(new b_2(eventName, timestamp, map))) {
                                 break applied;
                              }
                           } catch (V_2 e) {
                              Logger log = controller.getLog();
                              String appId = appInfo.appId;
                              log.error.logValues("EES error. appId, eventName", appId, name);
                           }
                           controller.getLog().verbose.logValue("EES was not applied to event", name);
                           break eesCheck;
                        }
                        // The event is replaced with one built from state.b only when state.b
                        // differs from state.a. Otherwise the event as received is logged.
                        if (!state.b.equals(state.a)) {
                           controller.getLog().verbose.logValue("EES edited event", name);
                           event = ProtoParser.toEvent(state.b);
                        }
                        binder.logEventInternal(event, appInfo);
                        // Events listed in state.c are logged after the main event, in list order,
                        // and then the case returns so the event is not logged a second time.
                        if (!state.c.isEmpty()) {
                           for (b_2 created : (ArrayList<b_2>)state.c) {
                              Logger log = controller.getLog();
                              String createdName = created.a;
                              log.verbose.logValue("EES logging created event", createdName);
                              binder.logEventInternal(ProtoParser.toEvent(created), appInfo);
                           }
                        }
                        return;
                     }
                     controller.getLog().verbose.logValue("EES not loaded for", packageName);
                  }
               }
               binder.logEventInternal(event, appInfo);
            } else {
               binder.logEventInternal(event, appInfo);
            }
            return;
         }
         // Kind 8 initializes the controller, then passes the event to processEvent under the app
         // id taken from secondary.
         case 8: {
            ServiceBinder binder = (ServiceBinder)this.tertiary;
            binder.controller.ensureInitialized();
            Event event = (Event)this.primary;
            String appId = (String)this.secondary;
            binder.controller.processEvent(event, appId);
            return;
         }
         // Kind 9 mirrors case 6 for plain user properties: a null value removes the property and
         // any other value sets it.
         case 9: {
            ServiceBinder binder = (ServiceBinder)this.tertiary;
            binder.controller.ensureInitialized();
            UserProperty property = (UserProperty)this.primary;
            Object value = property.getValue();
            MeasurementController controller = binder.controller;
            AppInfo appInfo = (AppInfo)this.secondary;
            if (value == null) {
               controller.removeUserProperty(property, appInfo);
            } else {
               controller.setUserProperty(property, appInfo);
            }
            return;
         }
         case 10:
            // With a null first argument, the session id is set only when none is held or it
            // already equals the new value. With a non-null first argument it is overwritten
            // unconditionally. For example, with current "a" and value "b", the first branch keeps
            // "a" and the second sets "b".
            if ((String)this.primary == null) {
               SessionState state = ((ServiceBinder)this.tertiary).controller.runtime.sessionState;
               AnalyticsRuntime.checkActive(state);
               String value = (String)this.secondary;
               state.checkOnWorkerThread();
               synchronized (state) {
                  String current = state.currentId;
                  if (current == null || current.equals(value)) {
                     state.currentId = value;
                  }
               }
            } else {
               SessionState state = ((ServiceBinder)this.tertiary).controller.runtime.sessionState;
               AnalyticsRuntime.checkActive(state);
               String value = (String)this.secondary;
               state.checkOnWorkerThread();
               synchronized (state) {
                  String current = state.currentId;
                  if (current != null) {
                     current.equals(value);
                  }
                  state.currentId = value;
               }
            }
            return;
         // Kind 11 performs a blocking HTTP fetch, so it must run off the worker thread, and its
         // result is posted back to that thread through dispatchResult.
         case 11: {
            NetworkFetcher fetcher = (NetworkFetcher)this.secondary;
            WorkerThread scheduler = ((AnalyticsRuntime)fetcher.host).scheduler;
            AnalyticsRuntime.checkStarted(scheduler);
            scheduler.checkNotOnWorkerThread();
            int responseCode = 0;
            Map<String, List<String>> headers = null;
            HttpURLConnection connection = null;
            byte[] body;
            try {
               connection = fetcher.openConnection((URL)this.primary);
               // The response code is read before the body. For an error status such as 404,
               // getInputStream throws an IOException, and the result then carries both 404 and
               // that exception.
               responseCode = connection.getResponseCode();
               headers = connection.getHeaderFields();
               InputStream stream = null;
               try {
                  ByteArrayOutputStream output = new ByteArrayOutputStream();
                  stream = connection.getInputStream();
                  byte[] buffer = new byte[1024];
                  // The body is read in 1024-byte chunks until read returns -1 at the end of the
                  // stream. Any read of zero or fewer bytes also ends the loop.
                  while (true) {
                     int read = stream.read(buffer);
                     if (read <= 0) {
                        break;
                     }
                     output.write(buffer, 0, read);
                  }
                  body = output.toByteArray();
               } finally {
                  if (stream != null) {
                     stream.close();
                  }
               }
            } catch (IOException e) {
               if (connection != null) {
                  connection.disconnect();
               }
               this.dispatchResult(responseCode, e, null, headers);
               return;
            } catch (Throwable e) {
               if (connection != null) {
                  connection.disconnect();
               }
               this.dispatchResult(responseCode, null, null, headers);
               throw e;
            }
            connection.disconnect();
            this.dispatchResult(responseCode, null, body, headers);
            return;
         }
         case 12:
            // Kind 12 runs while holding the shared reference's monitor, which notify requires.
            // The waiting thread then reads the id from that reference. It gets null when consent
            // is denied, and the previous value when the remote call fails.
            synchronized ((AtomicReference)this.primary) {
               try {
                  Preferences prefs = ((ServiceClient)this.tertiary).host.prefs;
                  AnalyticsRuntime.checkComponent(prefs);
                  if (prefs.getConsent().isAnalyticsAllowed()) {
                     ServiceClient client = (ServiceClient)this.tertiary;
                     MeasurementService service = client.service;
                     if (service == null) {
                        Logger log = client.host.log;
                        AnalyticsRuntime.checkStarted(log);
                        log.error.log("Failed to get app instance id");
                     } else {
                        Checks.checkNotNull(this.secondary);
                        ((AtomicReference)this.primary).set(service.getAppInstanceId((AppInfo)this.secondary));
                        String appInstanceId = (String)((AtomicReference)this.primary).get();
                        if (appInstanceId != null) {
                           EventLogger eventLogger = ((ServiceClient)this.tertiary).host.eventLogger;
                           AnalyticsRuntime.checkActive(eventLogger);
                           eventLogger.cachedAppInstanceId.set(appInstanceId);
                           Preferences storedPrefs = ((ServiceClient)this.tertiary).host.prefs;
                           AnalyticsRuntime.checkComponent(storedPrefs);
                           storedPrefs.appInstanceId.setValue(appInstanceId);
                        }
                        ((ServiceClient)this.tertiary).resetIdleTimer();
                     }
                  } else {
                     Logger log = ((ServiceClient)this.tertiary).host.log;
                     AnalyticsRuntime.checkStarted(log);
                     log.info.log("Analytics storage consent denied; will not get app instance id");
                     EventLogger eventLogger = ((ServiceClient)this.tertiary).host.eventLogger;
                     AnalyticsRuntime.checkActive(eventLogger);
                     eventLogger.cachedAppInstanceId.set(null);
                     Preferences storedPrefs = ((ServiceClient)this.tertiary).host.prefs;
                     AnalyticsRuntime.checkComponent(storedPrefs);
                     storedPrefs.appInstanceId.setValue(null);
                     ((AtomicReference)this.primary).set(null);
                  }
               } catch (RemoteException e) {
                  Logger log = ((ServiceClient)this.tertiary).host.log;
                  AnalyticsRuntime.checkStarted(log);
                  log.error.logValue("Failed to get app instance id", e);
               } finally {
                  // wakes the thread waiting for the result
                  ((AtomicReference)this.primary).notify();
               }
            }
            return;
         case 13:
            this.fetchAppInstanceId();
            return;
         // Kind 14 pushes the Bundle in secondary to the connected service as default event
         // parameters. When no service is connected, it only logs the failure.
         case 14: {
            AppInfo appInfo = (AppInfo)this.primary;
            ServiceClient client = (ServiceClient)this.tertiary;
            MeasurementService service = client.service;
            AnalyticsRuntime runtime = client.host;
            if (service == null) {
               Logger log = runtime.log;
               AnalyticsRuntime.checkStarted(log);
               log.error.log("Failed to send default event parameters to service");
            } else {
               try {
                  Checks.checkNotNull(appInfo);
                  service.setDefaultEventParameters((Bundle)this.secondary, appInfo);
               } catch (RemoteException e) {
                  Logger log = runtime.log;
                  AnalyticsRuntime.checkStarted(log);
                  log.error.logValue("Failed to send default event parameters to service", e);
               }
            }
            return;
         }
         // Kind 15 logs that the last upload request was processed, then passes the JobParameters
         // in tertiary to the runner's callback so the job can be finished.
         case 15: {
            JobRunner runner = (JobRunner)this.primary;
            ((Logger)this.secondary).verbose.log("AppMeasurementJobService processed last upload request.");
            ((JobCallback)runner.callback).finishJob((JobParameters)this.tertiary);
            return;
         }
         // Every other kind builds an "_err" event with origin "auto", the Bundle in secondary and
         // the current wall-clock time. It then processes that event under the app id held in
         // primary.
         default: {
            ErrorEventSource source = (ErrorEventSource)this.tertiary;
            MeasurementUtils utils = source.controller.getUtils();
            MeasurementController controller = source.controller;
            ((WallClock)controller.getClock()).getClass();
            long currentTimeMillis = System.currentTimeMillis();
            Bundle params = (Bundle)this.secondary;
            Event event = utils.createEvent((String)this.primary, "_err", params, "auto", currentTimeMillis, false);
            Checks.checkNotNull(event);
            controller.processEvent(event, (String)this.primary);
            return;
         }
      }
   }
}

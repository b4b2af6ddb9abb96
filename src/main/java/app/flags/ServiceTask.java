/*
 * Runs one of several jobs, chosen by kind. Kinds 0 and 3 build app metadata and queue a
 * ServiceCall. Kind 1 checks availability and then either returns empty bytes to a callback or
 * queues a kind 2 task. Kind 2 asks the service to bundle an event and hands the result to the
 * callback from a finally block. Any other kind closes a nested menu popup and may open a submenu.
 * The four generic fields hold different types for each kind, so each branch casts them as its
 * creator stored them.
 */
package app.flags;

import android.os.RemoteException;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

import com.google.android.gms.internal.measurement.K_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.util.concurrent.atomic.AtomicReference;

import menu.NestedMenuPopup;
import menu.SubmenuInfo;
import services.AvailabilityChecker;
import widget.PopupHolder;

public final class ServiceTask implements Runnable {
    /**
     * Values 0 to 3 pick the measurement jobs; any other value runs the menu job in the default
     * branch.
     */
    public final int kind;
    public final Object target;
    public final Object holder;
    public final Object data;
    public final Object key;

	/**
	 * Builds a kind 1 task, with a dynamite-service target, a K_2 callback as holder, an event
	 * parcel as data and a String key, matching the casts in case 1.
	 */
	public ServiceTask(AppMeasurementDynamiteService target, K_2 holder, EventParcel data, String key) {
		this.kind = 1;
		this.target = target;
		this.holder = holder;
		this.data = data;
		this.key = key;
	}

	/**
	 * In this constructor key comes before data, and the caller picks the kind. The objects passed
	 * must match the casts in that kind's branch, or run throws ClassCastException.
	 */
	public ServiceTask(Object target, Object holder, Object key, Object data, int kind) {
		this.kind = kind;
		this.target = target;
		this.holder = holder;
		this.key = key;
		this.data = data;
	}

	@Override
	public final void run() {
		switch(kind) {
			case 0:
				// Kind 0 expects a MeasurementController target, an AtomicReference holder, and a
				// String key and data; the thread and initialisation checks run before the
				// metadata is built.
				final MeasurementCore core = (MeasurementCore)((MeasurementController) target).core;
				final ServiceClient client = core.getServiceClient();
				client.checkOnWorkerThread();
				client.verifyInitialized();
				final AppMetadata metadata = client.createAppMetadata(false);
				final ServiceCall call = new ServiceCall(client, (AtomicReference) holder, (String) key, (String) data, metadata);
				client.runOnService(call);
				break;

			case 1:
				final AppMeasurementDynamiteService dynamiteService = (AppMeasurementDynamiteService) target;
				final MeasurementCore serviceCore = dynamiteService.c;
				final ServiceClient serviceClient = serviceCore.getServiceClient();
				serviceClient.checkOnWorkerThread();
				serviceClient.verifyInitialized();
				final MeasurementCore clientCore = (MeasurementCore) serviceClient.core;
				final MeasurementUtils utils = clientCore.utils;
				MeasurementCore.requireInitialized(utils);
				final AvailabilityChecker checker = AvailabilityChecker.instance;
				// Any nonzero result from check counts as unavailable. A warning is logged and an
				// empty byte array, not null, is delivered, so the callback still gets an answer.
				if(checker.check(((MeasurementCore) utils.core).context, 12451000) != 0) {
					final MeasurementLog log = clientCore.log;
					MeasurementCore.requireReady(log);
					log.warn.log("Not bundling data. Service unavailable or out of date");
					final MeasurementUtils replyUtils = clientCore.utils;
					MeasurementCore.requireInitialized(replyUtils);
					replyUtils.deliverBytes((K_2) holder, new byte[0]);
					break;
				} else {
					final EventParcel parcel = (EventParcel) data;
					final String eventKey = (String) key;
					// The arguments are reordered for the second constructor. The client becomes
					// the target, the parcel becomes holder, the key stays as key, and the
					// callback moves from holder into data, which is where case 2 reads it.
					final ServiceTask bundleTask = new ServiceTask(serviceClient, parcel, eventKey, holder, 2);
					serviceClient.runOnService(bundleTask);
				}
				break;

			case 2:
				// Whatever happens, the bundled bytes (or null) are handed back to the callback.
				final K_2 callback = (K_2) data;
				final ServiceClient bundlingClient = (ServiceClient) target;
				byte[] bundle = null;
				try {
					final MeasurementService service = bundlingClient.service;
					final MeasurementCore bundlingCore = (MeasurementCore) bundlingClient.core;
					if(service == null) {
						final MeasurementLog discardLog = bundlingCore.log;
						MeasurementCore.requireReady(discardLog);
						discardLog.error.log("Discarding data. Failed to send event to service to bundle");
						// Every path through try and catch ends in break, so finally delivers the
						// bytes and control then leaves the switch without falling into case 3.
						// The bundle stays null when there is no service or when bundleEvent
						// throws.
						break;
					} else {
						bundle = service.bundleEvent((EventParcel) holder, (String) key);
						bundlingClient.recordServiceActivity();
						break;
					}
				} catch (RemoteException remoteException) {
					final MeasurementCore failureCore = (MeasurementCore) bundlingClient.core;
					final MeasurementLog failureLog = failureCore.log;
					MeasurementCore.requireReady(failureLog);
					failureLog.error.logWith("Failed to send event to the service to bundle", remoteException);
					break;
				} finally {
					final MeasurementUtils deliveryUtils = ((MeasurementCore) bundlingClient.core).utils;
					MeasurementCore.requireInitialized(deliveryUtils);
					deliveryUtils.deliverBytes(callback, bundle);
				}

			case 3:
				final AppMeasurementDynamiteService metadataService = (AppMeasurementDynamiteService) target;
				final MeasurementCore metadataCore = metadataService.c;
				final ServiceClient metadataClient = metadataCore.getServiceClient();
				metadataClient.checkOnWorkerThread();
				metadataClient.verifyInitialized();
				final AppMetadata appMetadata = metadataClient.createAppMetadata(false);
				// Unlike kind 0, this ServiceCall takes key and data first and a K_2 callback
				// last, in place of an AtomicReference.
				final ServiceCall metadataCall = new ServiceCall(metadataClient, (String) key, (String) data, appMetadata, (K_2) holder);
				metadataClient.runOnService(metadataCall);
				break;

			default:
				// closeImmediately is set only while the submenu's menu closes and is reset
				// straight after, so it does not carry over to later closes.
				final SubmenuInfo submenuInfo = (SubmenuInfo) holder;
				if(submenuInfo != null) {
					final PopupHolder popupHolder = (PopupHolder) target;
					((NestedMenuPopup) popupHolder.popup).closeImmediately = true;
					submenuInfo.menu.close(false);
					((NestedMenuPopup) popupHolder.popup).closeImmediately = false;
				}
				final MenuItem menuItem = (MenuItem) key;
				// Only an enabled item that has a submenu is performed on the MenuBuilder held in
				// data; both return and break end run.
				if (menuItem.isEnabled() && menuItem.hasSubMenu()) {
					final MenuBuilder menuModel = (MenuBuilder) data;
					menuModel.performItemAction(menuItem, null, 4);
					return;
				}
				break;
		}
	}
}

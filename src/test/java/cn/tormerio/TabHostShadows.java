package cn.tormerio;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TabHost;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Host part (registered in robolectric.properties) for the home pages' TabHost of activities. Robolectric's own
 * TabHost shadow shows no tab content, and its ActivityThread cannot start an embedded activity. So the real TabHost
 * runs (TabHostShadows.RealTabHost/RealTabSpec shadow nothing), and its LocalActivityManager starts each tab's activity
 * through Robolectric, as a child of the tab host's activity, moving it along as the real one does: created at once,
 * resumed and paused with the host.
 */
@Implements(LocalActivityManager.class)
public class TabHostShadows {
	private Activity parent;
	private final Map<String, ActivityController<? extends Activity>> children = new HashMap<String, ActivityController<? extends Activity>>();
	/** per tab: CREATED, RESUMED or PAUSED */
	private final Map<String, String> states = new HashMap<String, String>();
	private String currentId;
	private boolean hostResumed;

	@Implementation
	protected void __constructor__(Activity parent, boolean singleMode) {
		this.parent = parent;
	}

	@SuppressWarnings("unchecked")
	@Implementation
	protected Window startActivity(String id, Intent intent) throws Exception {
		// A tab that is started again reuses its activity. Only the first start creates it.
		if (!children.containsKey(id)) {
			ActivityController<? extends Activity> child = Robolectric.buildActivity(
					(Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
			// Setting mParent makes the child see the host's activity as its parent, as an
			// embedded activity does.
			ReflectionHelpers.setField(Activity.class, child.get(), "mParent", parent);
			child.create();
			children.put(id, child);
			states.put(id, "CREATED");
		}
		currentId = id;
		// A tab started before the host resumes stays CREATED until dispatchResume reaches it.
		if (hostResumed) {
			resume(id);
		}
		return children.get(id).get().getWindow();
	}

	private void resume(String id) {
		ActivityController<? extends Activity> child = children.get(id);
		// A CREATED child has never been started, so it runs start and postCreate once before its
		// first resume.
		if (states.get(id).equals("CREATED")) {
			child.start().postCreate(null).resume();
		} else if (states.get(id).equals("PAUSED")) {
			child.resume();
		}
		// A child that is already RESUMED gets no second resume call.
		states.put(id, "RESUMED");
	}

	@Implementation
	protected Activity getActivity(String id) {
		return children.containsKey(id) ? children.get(id).get() : null;
	}

	@Implementation
	protected Activity getCurrentActivity() {
		return getActivity(currentId);
	}

	@Implementation
	protected String getCurrentId() {
		return currentId;
	}

	/**
	 * Nothing happens here: children are created when they are started.
	 */
	@Implementation
	protected void dispatchCreate(Bundle state) {
	}

	@Implementation
	protected void dispatchResume() {
		hostResumed = true;
		if (currentId != null) {
			resume(currentId);
		}
	}

	@Implementation
	protected void dispatchPause(boolean finishing) {
		hostResumed = false;
		// Every resumed tab is paused, not only the current one.
		for (String id : children.keySet()) {
			if (states.get(id).equals("RESUMED")) {
				children.get(id).pause();
				states.put(id, "PAUSED");
			}
		}
	}

	@Implementation
	protected void dispatchStop() {
	}

	@Implementation
	protected void dispatchDestroy(boolean finishing) {
	}

	@Implementation
	protected Bundle saveInstanceState() {
		return null;
	}

	/**
	 * These empty shadows keep the real TabHost and TabSpec code running in place of Robolectric's
	 * defaults.
	 */
	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}
}

package com.callavik.whoo.dagger;

import android.app.Service;

import dagger.ObjectGraph;

public abstract class DaggerService extends Service implements Injector{

	private ObjectGraph objectGraph;

	@Override
	public void onCreate() {
		// The service graph extends the application graph with getServiceModules(), and the
		// service's own fields are injected before super.onCreate().
		DaggerApplication application = (DaggerApplication) getApplication();
		objectGraph = application.getObjectGraph().plus(getServiceModules());
		objectGraph.inject(this);

		super.onCreate();
	}

	/**
	 * List of Modules you want to load for this service.
	 *
	 * @return the modules to add to the application object graph
	 */
	protected abstract Object[] getServiceModules();

	@Override
	public void inject(Object object) {
		if (objectGraph != null) objectGraph.inject(object);
	}

	@Override
	public ObjectGraph getObjectGraph() {
		return objectGraph;
	}

	@Override
	public void onDestroy() {
		// After destruction inject() does nothing and getObjectGraph() returns null.
		objectGraph = null;
		super.onDestroy();
	}
}

/*
 * Contract for objects that inject others from their Dagger object graph and expose that graph.
 */
package com.callavik.whoo.dagger;

import dagger.ObjectGraph;

public interface Injector {
	void inject(Object object);

	ObjectGraph getObjectGraph();}

/*
 * Builds ImageTransformationFragment instances for Dagger and fills their injected fields. attach
 * resolves the bindings by key, getDependencies reports them to the linker, and get or
 * injectMembers then use them, so attach must run before either of those. Field injection sets the
 * fragment's own two helpers first and then hands the object to the BusFragment members binding
 * for the superclass fields.
 */
package com.callavik.whoo.fragment;

import com.callavik.whoo.fragment.base.BusFragment;
import com.callavik.whoo.utils.ImageUtils;
import com.callavik.whoo.utils.ResourceUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing com.callavik.whoo.fragment.ImageTransformationFragment's field injections.
 * This binding includes dependencies defined both in this class and in super classes.
 */
public final class ImageTransformationFragment$$InjectAdapter extends Binding<ImageTransformationFragment> implements Provider<ImageTransformationFragment>, MembersInjector<ImageTransformationFragment> {
    private Binding<ImageUtils> imageUtils;
    private Binding<ResourceUtils> resourceUtils;
    private Binding<BusFragment> supertype;

    public ImageTransformationFragment$$InjectAdapter() {
        // Not a singleton binding, so every get call constructs a fresh fragment.
        super("com.callavik.whoo.fragment.ImageTransformationFragment", "members/com.callavik.whoo.fragment.ImageTransformationFragment", false, ImageTransformationFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        imageUtils = (Binding<ImageUtils>) linker.requestBinding("com.callavik.whoo.utils.ImageUtils", ImageTransformationFragment.class, getClass().getClassLoader());
        resourceUtils = (Binding<ResourceUtils>) linker.requestBinding("com.callavik.whoo.utils.ResourceUtils", ImageTransformationFragment.class, getClass().getClassLoader());
        // The "members/" key asks for the superclass's field injector rather than for a provider
        // of BusFragment itself.
        supertype = (Binding<BusFragment>) linker.requestBinding("members/com.callavik.whoo.fragment.base.BusFragment", ImageTransformationFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All three go in the members set and none in the get set, because the fragment is built
        // with its no-argument constructor and only its fields need dependencies.
        injectMembersBindings.add(imageUtils);
        injectMembersBindings.add(resourceUtils);
        injectMembersBindings.add(supertype);
    }

    @Override
    public ImageTransformationFragment get() {
        ImageTransformationFragment result = new ImageTransformationFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(ImageTransformationFragment object) {
        object.imageUtils = imageUtils.get();
        object.resourceUtils = resourceUtils.get();
        supertype.injectMembers(object);
    }

}

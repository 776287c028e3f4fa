/*
 * Supplies GuessesCountdownFragment instances to the Dagger object graph and fills their injected
 * fields. attach asks the Linker for a binding for each of five dependencies by key, plus the
 * members binding of BusFragment. getDependencies reports all six bindings as members-injection
 * dependencies. injectMembers reads a value from each binding into the fragment's protected fields
 * and then hands the object to the superclass binding. attach must run before get or
 * injectMembers, because every binding field stays null until then.
 */
package com.callavik.whoo.fragment;

import com.callavik.whoo.fragment.base.BusFragment;
import com.callavik.whoo.storage.WhooPreferenceStorage;
import com.callavik.whoo.utils.AnimationUtil;
import com.callavik.whoo.utils.MessageTextCreator;
import com.callavik.whoo.utils.ResourceUtils;
import com.callavik.whoo.utils.TimeConverterUtil;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link com.callavik.whoo.fragment.GuessesCountdownFragment}'s members.
 */
public final class GuessesCountdownFragment$$InjectAdapter extends Binding<GuessesCountdownFragment>
		implements Provider<GuessesCountdownFragment>, MembersInjector<GuessesCountdownFragment> {
	/**
	 * Each binding field is set only by attach; calling get or injectMembers earlier dereferences
	 * null.
	 */
	private Binding<AnimationUtil> animationUtil;
	private Binding<ResourceUtils> resourceUtils;
	private Binding<TimeConverterUtil> timeConverterUtil;
	private Binding<MessageTextCreator> messageTextCreator;
	private Binding<WhooPreferenceStorage> whooPreferenceStorage;
	/**
	 * Members-only binding for BusFragment, so fields declared on the superclass are injected as
	 * well.
	 */
	private Binding<BusFragment> supertype;

	public GuessesCountdownFragment$$InjectAdapter() {
		// The provide key is the plain class name and the members key carries the "members/"
		// prefix; false marks the binding as not a singleton, so each get builds a new fragment.
		super("com.callavik.whoo.fragment.GuessesCountdownFragment", "members/com.callavik.whoo.fragment.GuessesCountdownFragment", false, GuessesCountdownFragment.class);
	}

	/**
	 * Used internally to link bindings/providers together at run time
	 * according to their dependency graph.
	 */
	@Override
	public void attach(Linker linker) {
		animationUtil = (Binding<AnimationUtil>) linker.requestBinding("com.callavik.whoo.utils.AnimationUtil", GuessesCountdownFragment.class, getClass().getClassLoader());
		resourceUtils = (Binding<ResourceUtils>) linker.requestBinding("com.callavik.whoo.utils.ResourceUtils", GuessesCountdownFragment.class, getClass().getClassLoader());
		timeConverterUtil = (Binding<TimeConverterUtil>) linker.requestBinding("com.callavik.whoo.utils.TimeConverterUtil", GuessesCountdownFragment.class, getClass().getClassLoader());
		messageTextCreator = (Binding<MessageTextCreator>) linker.requestBinding("com.callavik.whoo.utils.MessageTextCreator", GuessesCountdownFragment.class, getClass().getClassLoader());
		whooPreferenceStorage = (Binding<WhooPreferenceStorage>) linker.requestBinding("com.callavik.whoo.storage.WhooPreferenceStorage", GuessesCountdownFragment.class, getClass().getClassLoader());
		// Uses the five-argument request form with the "members/" key, because only BusFragment's
		// fields are wanted here, not a way to construct one.
		supertype = (Binding<BusFragment>) linker.requestBinding("members/com.callavik.whoo.fragment.base.BusFragment", GuessesCountdownFragment.class, getClass().getClassLoader(), false, true);
	}

	/**
	 * Used internally to collect dependencies of all injected members.
	 */
	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// Every binding goes into the members-injection set and none into getBindings, since the
		// fragment is built with a no-argument constructor and all dependencies arrive through
		// fields.
		injectMembersBindings.add(animationUtil);
		injectMembersBindings.add(resourceUtils);
		injectMembersBindings.add(timeConverterUtil);
		injectMembersBindings.add(messageTextCreator);
		injectMembersBindings.add(whooPreferenceStorage);
		injectMembersBindings.add(supertype);
	}

	/**
	 * Returns a fully-initialized instance of {@code com.callavik.whoo.fragment.GuessesCountdownFragment}.
	 */
	@Override
	public GuessesCountdownFragment get() {
		// The fresh fragment has null dependency fields until injectMembers fills them on the next
		// line.
		GuessesCountdownFragment result = new GuessesCountdownFragment();
		injectMembers(result);
		return result;
	}

	/**
	 * Injects any {@code @Inject} annotated fields in the given instance,
	 * satisfying their dependencies.
	 */
	@Override
	public void injectMembers(GuessesCountdownFragment object) {
		object.animationUtil = animationUtil.get();
		object.resourceUtils = resourceUtils.get();
		object.timeConverterUtil = timeConverterUtil.get();
		object.messageTextCreator = messageTextCreator.get();
		object.whooPreferenceStorage = whooPreferenceStorage.get();
		// Fields of GuessesCountdownFragment are assigned first, then the superclass binding
		// injects BusFragment's own members into the same object.
		supertype.injectMembers(object);
	}

}

/*
 * Dagger 1 binding that both builds GuessUserFragment instances and fills the @Inject fields of
 * existing ones. attach looks up one binding per injected field plus a members-only binding for
 * BusFragment, and getDependencies reports those same bindings to the graph. injectMembers later
 * reads each of them with get(), so attach must run before get or injectMembers, because until
 * then every binding field is null. Injection writes the fragment's own fields first and then
 * hands the same object to the BusFragment binding for the fields declared there.
 */
package com.callavik.whoo.fragment;

import com.squareup.picasso.Picasso;
import com.callavik.whoo.chat.AvatarDisguiseHelper;
import com.callavik.whoo.chat.ChatMessageFactory;
import com.callavik.whoo.controllers.ChatEntryController;
import com.callavik.whoo.controllers.ConversationsController;
import com.callavik.whoo.controllers.RevealGuessController;
import com.callavik.whoo.fragment.base.BusFragment;
import com.callavik.whoo.utils.AnimationUtil;
import com.callavik.whoo.utils.MessageTextCreator;
import com.callavik.whoo.utils.ResourceUtils;
import com.callavik.whoo.utils.Urls;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} for {@link GuessUserFragment} with all of its
 * dependencies resolved. This class is necessary for constructing an instance of the
 * fragment with dependencies and injecting them onto its members.
 */
public final class GuessUserFragment$$InjectAdapter extends Binding<GuessUserFragment>
        implements Provider<GuessUserFragment>, MembersInjector<GuessUserFragment> {
    private Binding<AnimationUtil> animationUtil;
    private Binding<AvatarDisguiseHelper> avatarDisguiseHelper;
    private Binding<ChatEntryController> chatEntryController;
    private Binding<ChatMessageFactory> chatMessageFactory;
    private Binding<ConversationsController> conversationsController;
    private Binding<MessageTextCreator> messageTextCreator;
    private Binding<Picasso> picasso;
    private Binding<ResourceUtils> resourceUtils;
    private Binding<RevealGuessController> revealGuessController;
    /**
     * Binding for the superclass, used here only through injectMembers to fill BusFragment's
     * fields on this same fragment.
     */
    private Binding<BusFragment> supertype;
    private Binding<Urls> urls;

    /**
     * The first key lets the graph provide new fragments and the members/ key lets it inject an
     * existing one; false marks the binding as not a singleton, so every get call yields a fresh
     * fragment.
     */
    public GuessUserFragment$$InjectAdapter() {
        super("com.callavik.whoo.fragment.GuessUserFragment", "members/com.callavik.whoo.fragment.GuessUserFragment", false, GuessUserFragment.class);
    }

    /**
     * Each dependency is resolved by its fully qualified type name, with GuessUserFragment passed
     * as the requesting class.
     */
    @Override
    public void attach(Linker linker) {
        animationUtil = (Binding<AnimationUtil>)linker.requestBinding("com.callavik.whoo.utils.AnimationUtil", GuessUserFragment.class, getClass().getClassLoader());
        avatarDisguiseHelper = (Binding<AvatarDisguiseHelper>)linker.requestBinding("com.callavik.whoo.chat.AvatarDisguiseHelper", GuessUserFragment.class, getClass().getClassLoader());
        conversationsController = (Binding<ConversationsController>)linker.requestBinding("com.callavik.whoo.controllers.ConversationsController", GuessUserFragment.class, getClass().getClassLoader());
        chatEntryController = (Binding<ChatEntryController>)linker.requestBinding("com.callavik.whoo.controllers.ChatEntryController", GuessUserFragment.class, getClass().getClassLoader());
        chatMessageFactory = (Binding<ChatMessageFactory>)linker.requestBinding("com.callavik.whoo.chat.ChatMessageFactory", GuessUserFragment.class, getClass().getClassLoader());
        picasso = (Binding<Picasso>)linker.requestBinding("com.squareup.picasso.Picasso", GuessUserFragment.class, getClass().getClassLoader());
        revealGuessController = (Binding<RevealGuessController>)linker.requestBinding("com.callavik.whoo.controllers.RevealGuessController", GuessUserFragment.class, getClass().getClassLoader());
        resourceUtils = (Binding<ResourceUtils>)linker.requestBinding("com.callavik.whoo.utils.ResourceUtils", GuessUserFragment.class, getClass().getClassLoader());
        urls = (Binding<Urls>)linker.requestBinding("com.callavik.whoo.utils.Urls", GuessUserFragment.class, getClass().getClassLoader());
        messageTextCreator = (Binding<MessageTextCreator>)linker.requestBinding("com.callavik.whoo.utils.MessageTextCreator", GuessUserFragment.class, getClass().getClassLoader());
        // The superclass is requested by its members/ key and with two extra flags, so this
        // binding is asked to inject fields, not to build a BusFragment.
        supertype = (Binding<BusFragment>)linker.requestBinding("members/com.callavik.whoo.fragment.base.BusFragment", GuessUserFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Every binding goes into injectMembersBindings and none into getBindings, because the
     * fragment is built with its no-argument constructor and all dependencies reach it through
     * field injection; the linker uses these sets to link each one before use.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(animationUtil);
        injectMembersBindings.add(avatarDisguiseHelper);
        injectMembersBindings.add(conversationsController);
        injectMembersBindings.add(chatEntryController);
        injectMembersBindings.add(chatMessageFactory);
        injectMembersBindings.add(picasso);
        injectMembersBindings.add(revealGuessController);
        injectMembersBindings.add(resourceUtils);
        injectMembersBindings.add(urls);
        injectMembersBindings.add(messageTextCreator);
        injectMembersBindings.add(supertype);
    }

    /**
     * The fragment is created with its no-argument constructor and injected before it is returned,
     * so callers never see it with unset dependencies.
     */
    @Override
    public GuessUserFragment get() {
        GuessUserFragment result = new GuessUserFragment();
        injectMembers(result);
        return result;
    }

    /**
     * Each field receives whatever its binding's get() provides, which may be a shared or a new
     * instance depending on that binding's scope; the supertype call comes last and fills
     * BusFragment's fields on the same object.
     */
    @Override
    public void injectMembers(GuessUserFragment object) {
        object.animationUtil = animationUtil.get();
        object.avatarDisguiseHelper = avatarDisguiseHelper.get();
        object.conversationsController = conversationsController.get();
        object.chatEntryController = chatEntryController.get();
        object.chatMessageFactory = chatMessageFactory.get();
        object.picasso = picasso.get();
        object.revealGuessController = revealGuessController.get();
        object.resourceUtils = resourceUtils.get();
        object.urls = urls.get();
        object.messageTextCreator = messageTextCreator.get();
        supertype.injectMembers(object);
    }
}

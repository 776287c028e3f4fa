/*
 * Dagger 1 binding that builds AvatarDisguiseHelper through its constructor. The linker first
 * calls attach to look up one binding per constructor argument, getDependencies then reports those
 * four bindings as constructor-time dependencies, and get resolves each one and passes them in
 * constructor order. No member injection happens, so the constructor alone sets up the instance.
 */
package com.callavik.whoo.chat;

import android.content.Context;
import android.content.res.AssetManager;

import com.callavik.whoo.utils.AvatarNicknameMapper;
import com.callavik.whoo.utils.BlurUtils;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code AvatarDisguiseHelper}'s constructor.
 */
public final class AvatarDisguiseHelper$$InjectAdapter extends Binding<AvatarDisguiseHelper>
        implements Provider<AvatarDisguiseHelper> {
    /**
     * These four bindings, one per constructor argument, stay null until attach runs, so get must
     * not be called before linking.
     */
    private Binding<AssetManager> assetManager;
    private Binding<AvatarNicknameMapper> nicknameMapper;
    private Binding<BlurUtils> blurUtils;
    private Binding<Context> context;

    public AvatarDisguiseHelper$$InjectAdapter() {
        // The false flag makes this binding non-singleton, so every call to get builds a fresh
        // helper.
        super("com.callavik.whoo.chat.AvatarDisguiseHelper", "members/com.callavik.whoo.chat.AvatarDisguiseHelper", false, AvatarDisguiseHelper.class);
    }
    
    @Override
    public void attach(Linker linker) {
        assetManager = (Binding<AssetManager>) linker.requestBinding("android.content.res.AssetManager", AvatarDisguiseHelper.class, getClass().getClassLoader());
        nicknameMapper = (Binding<AvatarNicknameMapper>) linker.requestBinding("com.callavik.whoo.utils.AvatarNicknameMapper", AvatarDisguiseHelper.class, getClass().getClassLoader());
        blurUtils = (Binding<BlurUtils>) linker.requestBinding("com.callavik.whoo.utils.BlurUtils", AvatarDisguiseHelper.class, getClass().getClassLoader());
        // The key carries the ForApplication qualifier, so it resolves the application-scoped
        // Context rather than an unqualified Context binding.
        context = (Binding<Context>) linker.requestBinding("@com.callavik.whoo.dagger.ForApplication()/android.content.Context", AvatarDisguiseHelper.class, getClass().getClassLoader());
    }
    
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(assetManager);
        getBindings.add(nicknameMapper);
        getBindings.add(blurUtils);
        getBindings.add(context);
    }
    
    @Override
    public AvatarDisguiseHelper get() {
        AvatarDisguiseHelper result = new AvatarDisguiseHelper(assetManager.get(), nicknameMapper.get(), blurUtils.get(), context.get());
        return result;
    }
    
}

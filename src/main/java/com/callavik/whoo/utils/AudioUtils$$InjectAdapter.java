package com.callavik.whoo.utils;

import android.media.MediaMetadataRetriever;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger constructor-injection provider implementation for
 * {@link com.callavik.whoo.utils.AudioUtils}.
 */
public final class AudioUtils$$InjectAdapter extends Binding<AudioUtils> implements Provider<AudioUtils> {
  private Binding<FilePathUtil> filePathUtil;
  private Binding<MediaMetadataRetriever> mediaMetadataRetriever;

  public AudioUtils$$InjectAdapter() {
    // The false flag leaves the binding unscoped: each get() builds a new AudioUtils with its own
    // recorder and player state, while FilePathUtil stays singleton-scoped.
    super("com.callavik.whoo.utils.AudioUtils", "members/com.callavik.whoo.utils.AudioUtils", false, AudioUtils.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    filePathUtil = (Binding<FilePathUtil>) linker.requestBinding("com.callavik.whoo.utils.FilePathUtil", AudioUtils.class, getClass().getClassLoader());
    // Both keys are unqualified, so the plain FilePathUtil and MediaMetadataRetriever bindings are
    // requested.
    mediaMetadataRetriever = (Binding<MediaMetadataRetriever>) linker.requestBinding("android.media.MediaMetadataRetriever", AudioUtils.class, getClass().getClassLoader());
  }

  /**
   * Returns the binding's dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(filePathUtil);
    getBindings.add(mediaMetadataRetriever);
  }

  /**
   * Returns the fully provisioned instance satisfying this binding.
   */
  @Override
  public AudioUtils get() {
    // Arguments follow the constructor's parameter order.
    AudioUtils result = new AudioUtils(filePathUtil.get(), mediaMetadataRetriever.get());
    return result;
  }

}

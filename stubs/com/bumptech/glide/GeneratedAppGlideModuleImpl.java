/* Stand-in for the class Glide's annotation processor (com.github.bumptech.glide:compiler, not run in this
   build) generates for an app's @GlideModule: Glide looks it up by this name (Glide.getAnnotationGeneratedGlideModules,
   Class.forName("com.bumptech.glide.GeneratedAppGlideModuleImpl") with a Context constructor) and applies it when
   it first builds itself. It hands every call to the app's own module, com.syvetor.base.utils.GlideConfiguration,
   and excludes no library module (the app turns manifest parsing off). */
package com.bumptech.glide;

import android.content.Context;

import com.syvetor.base.utils.GlideConfiguration;

import java.util.Collections;
import java.util.Set;

final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    private final GlideConfiguration appGlideModule = new GlideConfiguration();

    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }
}

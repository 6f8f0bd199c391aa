/** Stand-in for the BGABanner library's TransitionEffect: written from this app's calls. */
package cn.bingoogolapple.bgabanner.transformer;

/**
 * How a banner page gives way to the next. Default is the plain slide.
 */
public enum TransitionEffect {
    Default
}

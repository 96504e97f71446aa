package app.builder;

import com.bumptech.glide.TransitionOptions;

/**
 * Binds both generic parameters of TransitionOptions, with this class as the self type.
 */
public final class FluentBuilder<TranscodeType> extends TransitionOptions<FluentBuilder<TranscodeType>, TranscodeType> {
}

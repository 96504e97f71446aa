package app.builder;

import app.builder.j_2;

/**
 * Binds both generic parameters of j_2, with this class as the self type.
 */
public final class FluentBuilder<TranscodeType> extends j_2<FluentBuilder<TranscodeType>, TranscodeType> {
}

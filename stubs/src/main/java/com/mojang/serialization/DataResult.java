// Stand-in for DataFixerUpper's DataResult (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.*;

/**
 * Both states live in one class: a null message means success, any message means error, and value
 * may hold a partial, where the real DataResult has separate Success and Error types.
 */
public final class DataResult<R> {
    private final Optional<R> value;
    private final Supplier<String> message;

    private DataResult(Optional<R> value, Supplier<String> message) { this.value = value; this.message = message; }

    public static <R> DataResult<R> success(R result) { return new DataResult<>(Optional.of(result), null); }
    public static <R> DataResult<R> error(Supplier<String> message) { return new DataResult<>(Optional.empty(), message); }
    public static <R> DataResult<R> error(Supplier<String> message, R partial) { return new DataResult<>(Optional.ofNullable(partial), message); }

    /**
     * Because success is decided only by a missing supplier, error(null) behaves as a success
     * without a value, and getOrThrow then throws NoSuchElementException.
     */
    public boolean isSuccess() { return message == null; }
    public boolean isError() { return message != null; }
    public Optional<R> result() { return isSuccess() ? value : Optional.empty(); }
    public Optional<Error<R>> error() { return isError() ? Optional.of(new Error<>(message, value)) : Optional.empty(); }
    public Optional<R> resultOrPartial() { return value; }
    public Optional<R> resultOrPartial(Consumer<String> onError) {
        if (isError()) onError.accept(message.get());
        return value;
    }
    public R getOrThrow() { return getOrThrow(IllegalStateException::new); }
    public <E extends Throwable> R getOrThrow(Function<String, E> exception) throws E {
        if (isError()) throw exception.apply(message.get());
        return value.get();
    }
    public R orElse(R other) { return isSuccess() ? value.get() : other; }

    public <T> DataResult<T> map(Function<? super R, ? extends T> f) { return new DataResult<>(value.map(f), message); }
    public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> f) {
        if (value.isEmpty()) return new DataResult<>(Optional.empty(), message);
        DataResult<T> next = f.apply(value.get());
        if (message == null) return next;
        Supplier<String> m = next.message == null ? message : () -> message.get() + "; " + next.message.get();
        return new DataResult<>(next.value, m);
    }

    @Override public String toString() { return isSuccess() ? "DataResult.Success[" + value.get() + "]" : "DataResult.Error['" + message.get() + "']"; }

    public record Error<R>(Supplier<String> messageSupplier, Optional<R> partialValue) {
        public String message() { return messageSupplier.get(); }
    }
}

// Stand-in for androidx.lifecycle:lifecycle-reactivestreams, which no registry here serves: only
// fromPublisher, the member this app calls.
package androidx.lifecycle;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class LiveDataReactiveStreams {

    private LiveDataReactiveStreams() {
    }

    /** A LiveData that is subscribed to the publisher while it has active observers. */
    public static <T> LiveData<T> fromPublisher(Publisher<T> publisher) {
        return new PublisherLiveData<>(publisher);
    }

    private static final class PublisherLiveData<T> extends LiveData<T> {
        private final Publisher<T> publisher;
        private ItemSubscriber subscriber;

        PublisherLiveData(Publisher<T> publisher) {
            this.publisher = publisher;
        }

        @Override
        protected void onActive() {
            subscriber = new ItemSubscriber();
            publisher.subscribe(subscriber);
        }

        @Override
        protected void onInactive() {
            if (subscriber != null) {
                subscriber.cancel();
                subscriber = null;
            }
        }

        private final class ItemSubscriber implements Subscriber<T> {
            private Subscription subscription;
            private boolean cancelled;

            @Override
            public void onSubscribe(Subscription s) {
                synchronized (this) {
                    if (cancelled || subscription != null) {
                        s.cancel();
                        return;
                    }
                    subscription = s;
                }
                s.request(Long.MAX_VALUE);
            }

            @Override
            public void onNext(T item) {
                if (!isCancelled()) {
                    postValue(item);
                }
            }

            @Override
            public void onError(Throwable t) {
                // Throws on the thread that signals the error, while the library rethrows the
                // error on the main thread.
                throw new RuntimeException("Publisher error reached LiveData; handle errors upstream", t);
            }

            @Override
            public void onComplete() {
            }

            void cancel() {
                Subscription s;
                synchronized (this) {
                    cancelled = true;
                    s = subscription;
                }
                if (s != null) {
                    s.cancel();
                }
            }

            private synchronized boolean isCancelled() {
                return cancelled;
            }
        }
    }
}

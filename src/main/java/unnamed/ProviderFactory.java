/*
 * Factory in dependency-injection style that yields a TaskScheduler. It stores four providers,
 * pulls one value from each on every get(), and hands them to ConnectionFactory.create. The
 * created value goes through NullChecks.checkNotNull, with a message from the string table, before
 * it is returned. The static create and provideInstance give the same results without an instance,
 * or from values already in hand.
 */
package unnamed;

import android.content.Context;

import app.license.StringTable;

public final class ProviderFactory implements InstanceFactory<TaskScheduler> {

    public final Provider<Context> contextProvider;
    public final Provider<EventStorage> eventStorageProvider;
    public final Provider<SchedulingConfig> schedulingConfigProvider;
    public final Provider<TimeSource> timeSourceProvider;

    public ProviderFactory(
            Provider<Context> contextProvider,
            Provider<EventStorage> eventStorageProvider,
            Provider<SchedulingConfig> schedulingConfigProvider,
            Provider<TimeSource> timeSourceProvider) {
        this.contextProvider = contextProvider;
        this.eventStorageProvider = eventStorageProvider;
        this.schedulingConfigProvider = schedulingConfigProvider;
        this.timeSourceProvider = timeSourceProvider;
    }

    @Override
    public TaskScheduler get() {
        // Every provider is called afresh on each get(), so nothing is cached here; whether
        // instances are shared depends entirely on the providers passed in.
        return provideInstance(
                contextProvider.get(), eventStorageProvider.get(), schedulingConfigProvider.get(), timeSourceProvider.get());
    }

    public static ProviderFactory create(
            Provider<Context> contextProvider,
            Provider<EventStorage> eventStorageProvider,
            Provider<SchedulingConfig> schedulingConfigProvider,
            Provider<TimeSource> timeSourceProvider) {
        return new ProviderFactory(contextProvider, eventStorageProvider, schedulingConfigProvider, timeSourceProvider);
    }

    public static TaskScheduler provideInstance(
            Context context,
            EventStorage eventStorage,
            SchedulingConfig schedulingConfig,
            TimeSource timeSource) {
        return NullChecks.checkNotNull(ConnectionFactory.create(context, eventStorage, schedulingConfig, timeSource),
                StringTable.get(1042));
    }
}

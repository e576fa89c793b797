// Library internals cut out of MultiCallback.kt (a merged class), kept verbatim; not built.
// lines 32-71
import com.google.firebase.FirebaseCommonRegistrar
import com.google.gson.Gson
import components.ComponentContainer
import configerrors.FetchException
import configerrors.FetchThrottledException
import config.ConfigFetchClient
import config.ConfigFetchHandler
import config.ConfigResult
import config.ConfigStore
import config.ConfigTaskHolder
import events.EventQuery
import tasks.TaskListener
import tasks.TraceableTask
import fileevents.FileEvent
import fileevents.FileListener
import analytics.PayWallConfigHolder
import calladapter.CallAdapter
import converter.GsonConverter
import errors.ErrorCode
import billing.AcknowledgeResponse
import appopen.AppOpenAdHolder
import appopen.AppOpenAdHolderAlt
import scheduling.DbTask
import eventstore.EventParam
import eventstore.EventRecord
import eventstore.EventSink
import eventstore.EventStore
import listeners.EventListener
import api.ApiClientHolder
import api.ApiInterceptor
import activation.ActivationTracker
import callbacks.RetryCallback
import factories.CallbackAdapter
import cancellation.Cancelable
import workers.SlaveCallback
import workers.SlaveWorker
import revenue.AdRevenueTracker
import results.ResultListener
import priorities.EventPriority
import maps.TaskMap
// lines 94-106
    /**
     * Kind 1 builds an app info value; every other kind runs the wrapped factory inside a trace
     * section.
     */
    override fun create(r: ComponentContainer): Any {
        when(kind) {
            1-> return createInfoValue(target as String, argument as CallbackHub, r)
            else-> {
                val traceName=target as String
                val component=argument as TraceableTask
                try {
                    Trace.beginSection(traceName)
                    return component.factory.create(r)
// lines 114-158
    private fun createInfoValue(appId:String, hub: CallbackHub, container:ComponentContainer) : AppInfoValue {
        val applicationContext = container.get(Context::class.java)
        // Hub kind 11 and 12 give SDK versions, 13 gives the device type, any other the installer
        // name; missing data gives an empty string.
        val s = when(hub.kind) {
            11-> if (applicationContext.applicationInfo!=null) applicationContext.applicationInfo.targetSdkVersion.toString() else ""
            12-> if (applicationContext.applicationInfo != null) applicationContext.applicationInfo.minSdkVersion.toString() else ""
            13-> {
                if (applicationContext.packageManager.hasSystemFeature("android.hardware.type.television")) {
                    "tv"
                } else if (applicationContext.packageManager.hasSystemFeature("android.hardware.type.watch")) {
                    "watch"
                } else if (applicationContext.packageManager.hasSystemFeature("android.hardware.type.automotive")) {
                    "auto"
                } else {
                    // The embedded feature is checked only on Android O and later.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && applicationContext.packageManager.hasSystemFeature("android.hardware.type.embedded")) "embedded" else ""
                }
            }
            else ->{
                val fid = applicationContext.packageManager.getInstallerPackageName(applicationContext.packageName)
                if (fid!=null) FirebaseCommonRegistrar.a(fid) else ""
            }}
        return AppInfoValue(appId, s)
    }

    override fun onComplete(task: Task<Any?>) {
        (target as com.google.firebase.messaging.g_2).a(argument as Intent)
    }

    override fun apply(input: Any?): Any? {
        val sqLiteDatabase=input as SQLiteDatabase
        val eventStore=target as EventStore
        val eventConfig=eventStore.config
        val maxEvenets= eventConfig.maxEvents
        val eventQuery=argument as EventQuery
        val listList:MutableList<EventRecord> = eventStore.loadEvents(sqLiteDatabase,eventQuery,maxEvenets)
        // Fills the rest of the maxEvents budget from the other priorities in enum order; with
        // maxEvents 100 and 70 loaded, the next priority is asked for at most 30.
        for(priority in EventPriority.values()) {
            if (priority!=eventQuery.priority) {
                val searchSize = maxEvenets - listList.size
                // Stops once the budget is used up, so lower priorities are never queried past
                // maxEvents.
                if (searchSize <= 0) {
// lines 161-186
                listList.addAll(eventStore.loadEvents(sqLiteDatabase, eventQuery.withPriority(priority), searchSize))
            }
        }
        val map=HashMap<Long, MutableSet<EventParam>>()
        // Builds "event_id IN (1,2,3)" from the loaded ids; with no events this becomes "event_id
        // IN ()".
        val queryPrefix="event_id IN ("
        val queryBuilder=StringBuilder(queryPrefix)
        for(i in 0 until listList.size){
            queryBuilder.append(listList[i].id)
            if (i<listList.size-1) queryBuilder.append(',')
        }
        queryBuilder.append(')')
        val queryResult=sqLiteDatabase.query("event_metadata", arrayOf("event_id", "name", "value"), queryBuilder.toString(), null, null, null, null)
        try {
            while(queryResult.moveToNext()) {
                val eventID=queryResult.getLong(0)
                var params= map[eventID]
                // Groups metadata rows by event id; a HashSet drops a repeated name and value
                // pair.
                if(params==null) {
                    params=HashSet()
                    map[eventID] = params
                }
                params.add(EventParam(queryResult.getString(1), queryResult.getString(2)))
            }
// lines 188-218
            // The cursor is closed even if reading a row throws.
            queryResult.close()
        }
        val iterator=listList.listIterator()
        while(iterator.hasNext()) {
            val eventRecord=iterator.next()
            // Events without metadata keep their original record.
            if(!map.containsKey(eventRecord.id)) continue
            val builder: ParamBuilder=eventRecord.event.toBuilder()
            val params=map[eventRecord.id]!!
            for(params2 in params) {
                builder.addParam(params2.name, params2.value)
            }
            val eventBuild=builder.build()
            // Replaces the record in place, keeping its id and context, so list order is
            // unchanged.
            iterator.set(EventRecord(eventRecord.id, eventRecord.context, eventBuild))
        }
        return listList
    }

    override fun execute(): Any? {
        when(kind) {
            14-> {
                val eventStore=(target as DbTask).eventStore as EventStore
                val ids=argument as Iterable<*>
                // Skips the DELETE when there are no ids, so an empty list never runs a statement.
                if (ids.iterator().hasNext()) {
                    val sql="DELETE FROM events WHERE _id in " + EventStore.formatIds(ids)
                    eventStore.getDatabase().compileStatement(sql).execute()
                }
// lines 231-351
    override fun onEvent(event: FileEvent) {
        (target as FileListener).onEvent(event)
        (argument as FileListener).onEvent(event)
    }

    /**
     * The worker gets the callback and file first, then its ready action runs only if one is set.
     */
    override fun onFileReady(file: File) {
        val slaveWorker=target as SlaveWorker
        slaveWorker.slaveCallback=argument as SlaveCallback
        slaveWorker.file=file
        val runu=slaveWorker.readyAction ?: return
        runu.run()
    }

    override fun onCancel() {
        (target as Cancelable).cancel()
        (argument as androidx.fragment.app.h_2).run()
    }

    override fun then(input: Any?): Task<Any?> {
        val configTaskHolder=target as ConfigTaskHolder
        val configResult=argument as ConfigResult
        // Caches the result as a completed task under the holder's lock so other readers see a
        // finished value.
        synchronized(configTaskHolder) { configTaskHolder.cachedTask = Tasks.forResult(configResult) }
        return Tasks.forResult<Any?>(configResult)
    }

    override fun then(task: Task<Any?>): Any? {
        when(kind) {
            3-> {
                val configFetchHandler=target as ConfigFetchHandler
                val date=argument as Date
                if (task.isSuccessful) {
                    val configStore=configFetchHandler.configStore
                    synchronized(configStore.lock) {
                        // Success stores status -1 with the fetch time; a throttled failure stores
                        // 2 and any other failure 1, without touching the time.
                        configStore.preferences.edit().putInt("last_fetch_status", -1)
                            .putLong("last_fetch_time_in_millis", date.time).apply()
                    }
                } else {
                    val exception=task.exception
                    // A failed task with no exception leaves the stored status unchanged.
                    if (exception!=null) {
                        if (exception is FetchThrottledException) {
                            val configStore=configFetchHandler.configStore
                            synchronized(configStore.lock) {
                                configStore.preferences.edit().putInt("last_fetch_status", 2).apply()
                            }
                        } else {
                            val configStore=configFetchHandler.configStore
                            synchronized(configStore.lock) {
                                configStore.preferences.edit().putInt("last_fetch_status", 1).apply()
                            }
                        }
                    }
                }
                // Hands the original task on so later continuations still see its result or
                // failure.
                return task
            }
            4-> return (target as ConfigFetchHandler).fetch(task, 0L, argument as HashMap<String, String>)
            5-> return handleFetchResponse(task)
            else->{
                val messagingHandler=target as com.google.firebase.messaging.h_2
                val taskKey=argument as String
                // Removes the key under the handler's lock so the map is not changed while other
                // threads use it.
                synchronized(messagingHandler) {
                    (messagingHandler.b as TaskMap).remove(taskKey)
                }
                return task
            }
        }
    }

// lines 355-425

    fun logAppActivation() {
        val appId=argument as String
        if (!SafeChecker.isDisabled(ActivationTracker::class.java)) {
            val appSettings=target as t_2?
            try {
                var isAppActivated=false
                var isAppSetEnable=false
                // Activation is reported only when the settings flag is on and the activation
                // check returns true.
                if (appSettings!=null && appSettings.g) {
                    isAppSetEnable=true
                }
                if (!SafeChecker.isDisabled(M_2::class.java)) {
                    try {
                        M_2.a.e()
                        isAppActivated=M_2.g.a()
                    } catch (th: Throwable) {
                        SafeChecker.handleThrowable(M_2::class.java, th)
                    }
                }
                if (isAppSetEnable && isAppActivated) {
                    val tracker=ActivationTracker.instance
                    if (!SafeChecker.isDisabled(tracker)) {
                        try {
                            // The started flag lets the activation event run at most once.
                            if (!ActivationTracker.started) {
                                ActivationTracker.started = true
                                s_2.d().execute(com.facebook.appevents.s_2(appId, 1))
                            }
                        } catch (th: Throwable) {
                            SafeChecker.handleThrowable(tracker, th)
                        }
                    }
                }
            } catch (th: Throwable) {
                SafeChecker.handleThrowable(ActivationTracker::class.java, th)
            }
        }
// lines 453-463
    // Streams are always closed afterwards, then either a retry or an error report is scheduled
    private fun handleFetchResponse(input: Task<Any?>): Task<Any?> {
        val fetchClient=target as ConfigFetchClient
        val task=argument as Task<*>
        val clock=fetchClient.clock
        var code:Int?=null
        var value:InputStream?=null
        var value4:InputStream?=null
        try {
            if(!task.isSuccessful) {
                throw IOException(task.exception)
// lines 465-486
            fetchClient.connection=task.result as HttpURLConnection
            value=fetchClient.connection.inputStream
            value4=fetchClient.connection.errorStream
            code=fetchClient.connection.responseCode
            if (code==200) {
                synchronized(fetchClient){
                    // A 200 response resets the retry count to 8 and clears any backoff before the
                    // stream handler starts.
                    fetchClient.retryCount=8
                }
                fetchClient.metadataStore.setBackoff(0, ConfigStore.NO_BACKOFF_TIME)
                fetchClient.streamHandler= fetchClient.createStreamHandler(fetchClient.connection)
                fetchClient.streamHandler.start()
            }
        } catch (e1: IOException) {
            // An IOException while paused resets the retry count instead of logging, since the
            // connection was dropped on purpose.
            if (fetchClient.paused) {
                synchronized(fetchClient) { fetchClient.retryCount = 8 }
            } else {
                Log.d("FirebaseRemoteConfig", "Exception connecting to real-time RC backend. Retrying the connection...", e1)
            }
// lines 488-517
            // Runs on success and failure alike, so both streams are closed and connectionRunning
            // is cleared before a retry or error is chosen.
            fetchClient.closeStreams(value, value4)
            synchronized(fetchClient) { fetchClient.connectionRunning = false }
            // Retry is allowed when not paused and either no response code was read or the code
            // counts as retryable.
            val canRetry=!fetchClient.paused && (code==null || ConfigFetchClient.isRetryable(code))
            if (canRetry) {
                val currentTime=clock.currentTimeMillis()
                fetchClient.recordFailedAttempt(Date(currentTime))
            }
            // Reached only when no retry is allowed; code is null only when paused, and a pause
            // before any response goes to the retry scheduling branch.
            if (!canRetry && code != null && code != 200) {
                var format=String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", code)
                // For a 403 the server's own error message replaces the generic text with the
                // status code.
                if (code!! == 403) {
                    format=ConfigFetchClient.readErrorMessage(fetchClient.connection.errorStream)
                }
                FetchException(code!!, format, 0)
                fetchClient.notifyError()
            } else {
                fetchClient.scheduleRetry()
            }
        }
        // Connection and stream handler are cleared only after the finally block, so they stay set
        // while it runs.
        fetchClient.connection=null
        fetchClient.streamHandler=null

// Library internals cut out of HideMediaTask.kt (a merged class), kept verbatim; not built.
// lines 36-61
    constructor(uriStr:String, target: File, listener: DownloadListener): this(listener, mode = 0) {
        this.dialog = uriStr
        this.target = target
    }

    public fun downloadFile(vararg params: String?): Boolean? {
        if (SafeChecker.isStopped(this@HideMediaTask)) return null
        try {
            if (SafeChecker.isStopped(this@HideMediaTask)) return null
            try {
                val url = URL(dialog as String)
                val lengthOfFile = url.openConnection().contentLength
                val input = DataInputStream(url.openStream())
                val output = DataOutputStream(FileOutputStream(target as File))
                val copied = try {
                    input.copyTo(output)
                } finally {
                    input.close()
                    //Flushing output
                    output.flush()

                    //Closing streams
                    output.close()
                }
                if (lengthOfFile >= 0 && copied != lengthOfFile.toLong()) {
                    (target as File).delete()
// lines 82-87
                if (SafeChecker.isStopped(this@HideMediaTask)) return null
                try {
                    if (SafeChecker.isStopped(this@HideMediaTask)) return null
                    return downloadFile(*(arg0 as Array<out String?>))
                }catch (throwable: Throwable) {
                    SafeChecker.reportError(this, throwable)
// lines 187-198
                if (SafeChecker.isStopped(this@HideMediaTask)) return
                try {
                    val success = result as Boolean
                    if (SafeChecker.isStopped(this@HideMediaTask)) return
                    if (!success) {
                        return
                    }
                    (owner as DownloadListener).onDownloaded(target as File)
                }catch (throwable: Throwable) {
                    SafeChecker.reportError(this, throwable)
                }
            }

/*
 * Keeps a FIFO queue of pending messages and resends them one at a time on a single background
 * thread while the online flag is set. enqueue and loadPendingMessages fill the queue, and
 * onConnected sets the flag and starts the chain. Each task peeks the head, looks up its channel
 * and blocks until the SDK's resend callback fires. It then drops the head, or every queued
 * message of a deleted channel, and submits the next task, or it keeps an auto-resendable failure
 * at the head and stops. onDisconnected clears the flag and cancels pending tasks, and listener
 * gets every result.
 */
package com.sendbird.android

import com.sendbird.android.log.Tag
import yo.a_2
import java.util.concurrent.BlockingQueue
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicReference

internal object MessageAutoResender {

    /**
     * Called on the executor thread, after the next task has been submitted.
     */
    var listener: MessageAutoResenderListener? = null

    val queue: BlockingQueue<BaseMessage> = LinkedBlockingQueue<BaseMessage>()
    private val futures: MutableList<Future<*>> = mutableListOf()
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private val messageDataSource: MessageDataSource = MessageDataSource.getInstance()
    /**
     * Read by executor tasks without holding the object lock, hence atomic.
     */
    private val online = AtomicReference(false)

    @Suppress("unused")
    @Synchronized
    fun clearAll() {
        a_2.d(Tag.AUTO_RESENDER, "clearAll")

        // cancel(true) interrupts a task blocked in resendBlocking; its head was only peeked, so
        // it stays queued.
        futures.forEach { it.cancel(true) }
        futures.clear()

        // The snapshot is taken before clear so messageDataSource.k receives every message being
        // dropped.
        messageDataSource.k(queue.toList())
        queue.clear()
    }

    fun resend(message: BaseMessage): ResendResult {
        // A lookup that fails with a deleted-channel error code is treated as a deleted channel
        // with failOnGetChannel = true. Any other lookup failure (a network error, say) is thrown:
        // the task ends with the message left at the head of the queue, resent as an
        // AutoResendableFailed one is.
        val channel = findChannel(message) ?: return ResendResult.ChannelDeleted(true)
        val (resentMessage, e) = resendBlocking(channel, message)
        a_2.d(Tag.AUTO_RESENDER, "resend result status:${resentMessage?.F?.toString()}, e:$e")

        // Order matters: a returned message whose E is in y0_2.a() yields ChannelDeleted(false)
        // before O() is checked. A null message with a null error would fail on e!!.
        return if (resentMessage == null) {
            ResendResult.NonAutoResendableFailed(null, e!!)
        } else if (e == null) {
            ResendResult.Succeeded(resentMessage)
        } else if (y0_2.a().contains(resentMessage.E)) {
            ResendResult.ChannelDeleted(failOnGetChannel = false)
        } else if (resentMessage.O()) {
            ResendResult.AutoResendableFailed(resentMessage, e)
        } else { // not auto resendable
            ResendResult.NonAutoResendableFailed(resentMessage, e)
        }
    }

    /**
     * Unlike enqueue, this adds messages without the G() duplicate check and does not start a
     * resend task.
     */
    fun loadPendingMessages() {
        val messages = messageDataSource.loadAllPendingMessages()
        queue.addAll(messages)
    }

    @Synchronized
    fun onConnected() {
        a_2.d(Tag.AUTO_RESENDER, "onConnected")
        online.set(true)
        resendHeadAndRepeat()
    }

    @Synchronized
    fun onDisconnected() {
        a_2.d(Tag.AUTO_RESENDER, "onDisconnected")
        online.set(false)

        // Cancels tasks still queued on the executor and interrupts the running one, which then
        // ends in lock.await.
        futures.forEach { it.cancel(true) }
        futures.clear()
    }

    fun enqueue(message: BaseMessage): Boolean {
        // Only PENDING messages are accepted; false tells the caller the message was not queued.
        if (message.F != BaseMessage.SendingStatus.PENDING) {
            return false
        }

        // A linear scan by G(); true is returned so a duplicate counts as accepted.
        if (queue.any { it.G() == message.G() }) {
            // The message is already queued.
            return true
        }

        message.Y(true)
        message.F = BaseMessage.SendingStatus.PENDING
        messageDataSource.K(message)

        a_2.d(Tag.AUTO_RESENDER, "register new message")
        queue.add(message)

        // While offline the message waits in the queue until onConnected starts the chain.
        if (online.get()) {
            resendHeadAndRepeat()
        }
        return true
    }

    private fun resendBlocking(
        channel: BaseChannel,
        message: BaseMessage
    ): Pair<BaseMessage?, SendBirdException?> {
        // A latch of one turns the callback-based resend into a blocking call. await has no
        // timeout and holds the single executor thread, so no other resend runs meanwhile.
        val lock = CountDownLatch(1)
        var result: Pair<BaseMessage?, SendBirdException?>? = null

        when (message) {
            is UserMessage -> {
                channel.g(
                    message,
                    object : BaseChannel.a0_2 {
                        override fun a(resentMessage: UserMessage?, e: SendBirdException?) {
                            result = Pair(resentMessage, e)
                            lock.countDown()
                        }
                    }
                )
            }
            is FileMessage -> {
                channel.f(
                    message,
                    object : BaseChannel.y_2 {
                        override fun a(resentMessage: FileMessage?, e: SendBirdException?) {
                            result = Pair(resentMessage, e)
                            lock.countDown()
                        }
                    }
                )
            }
        }

        lock.await()
        return result!!
    }

    @Synchronized
    fun resendHeadAndRepeat() {
        a_2.d(
            Tag.AUTO_RESENDER,
            "resendHeadAndRepeat called [queue : ${queue.size}]"
        )

        // Each task runs later on the single-thread executor, so it checks online again at run
        // time in case onDisconnected ran after submission.
        val future = executor.submit {
            // peek rather than poll: the head stays queued until the result decides whether it is
            // removed.
            val head = queue.peek() ?: return@submit

            if (!online.get()) {
                return@submit
            }

            val result = resend(head)
            a_2.d(Tag.AUTO_RESENDER, "auto resend result : $result")

            when (result) {
                is ResendResult.ChannelDeleted -> {
                    p_2.q().k(head.p())

                    // All queued messages with the head's p() are dropped, not just the head,
                    // since they share the deleted channel.
                    queue.removeAll { it.p() == head.p() }
                    resendHeadAndRepeat()
                }
                is ResendResult.Succeeded,
                is ResendResult.NonAutoResendableFailed -> {
                    queue.poll()
                    resendHeadAndRepeat()
                }
                is ResendResult.AutoResendableFailed -> {
                    // stays at the head of the queue
                }
            }

            // The next task is already submitted here, but on the single thread it starts only
            // after this listener call returns.
            listener?.onResult(result)
        }
        // Completed futures are pruned first, so the list holds only tasks that onDisconnected or
        // clearAll may still cancel.
        futures.removeAll { it.isDone }
        futures.add(future)
    }

    private fun findChannel(message: BaseMessage): BaseChannel? {
        return try {
            BaseChannel.n(message.f, message.p())
        } catch (e: Exception) {
            // Exceptions that are not SendBirdException are rethrown as well.
            if (e is SendBirdException && y0_2.a().contains(e.code)) null else throw e
        }
    }

    /**
     * Succeeded and NonAutoResendableFailed drop the head, ChannelDeleted drops the channel's
     * messages, and AutoResendableFailed keeps the head for the next trigger.
     */
    sealed class ResendResult {
        class Succeeded(val message: BaseMessage) : ResendResult() {
            override fun toString(): String {
                return "Succeeded(message=${message.f0()})"
            }
        }

        class AutoResendableFailed(val message: BaseMessage, val e: SendBirdException) :
            ResendResult() {
            override fun toString(): String {
                return "AutoResendableFailed(message=${message.f0()}, e=$e)"
            }
        }

        /**
         * message is null when the resend callback returned no message.
         */
        class NonAutoResendableFailed(val message: BaseMessage?, val e: SendBirdException) :
            ResendResult() {
            override fun toString(): String {
                return "NonAutoResendableFailed(message=${message?.f0()}, e=$e)"
            }
        }

        /**
         * true when the channel lookup failed, false when the resend itself reported a
         * deleted-channel code.
         */
        data class ChannelDeleted(val failOnGetChannel: Boolean) : ResendResult()
    }

    interface MessageAutoResenderListener {
        fun onResult(result: ResendResult)
    }
}

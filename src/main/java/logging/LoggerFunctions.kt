package logging

/** Debug-log one message through Logger2. */
fun logger(msg: String) {
    Logger2.debug(msg)
}

/*
 * Stores a UUID as 16 bytes. ByteBuffer writes each long big-endian by default, so the bytes
 * follow the UUID's usual hex order.
 */
package unnamed

import java.nio.ByteBuffer
import java.util.UUID

object Converters {
    /**
     * 16 bytes, most significant half first, the order HistoryItemDaoImpl reads the id back in.
     */
    @JvmStatic
    fun uuidToBytes(uuid: UUID): ByteArray =
        ByteBuffer.allocate(16).putLong(uuid.mostSignificantBits).putLong(uuid.leastSignificantBits).array()
}

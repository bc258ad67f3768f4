/*
 * Checks protobuf behaviour of the Firestore local-store messages and other generated classes:
 * round trips, skipping of unknown fields of each wire type, failure on truncated input, and
 * merging. Each test builds bytes with generated builders or CodedOutputStream, parses them back
 * and compares the fields.
 */
package com.google.g

import com.google.b.a.an
import com.google.firebase.firestore.proto.MaybeDocument
import com.google.firebase.firestore.proto.NoDocument
import com.google.firebase.firestore.proto.Target
import com.google.firestore.proto.q
import com.google.protobuf.CodedOutputStream
import com.google.protobuf.WireFormat
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.ByteArrayOutputStream

class ProtoTest {
    /**
     * One shared read time, with seconds and nanos both set, so that each round trip checks that
     * both parts survive.
     */
    private val time = ah.newBuilder().setSeconds(1_700_000_000L).setNanos(5).c()

    private fun bytes(write: (CodedOutputStream) -> Unit): ByteArray {
        val buffer = ByteArrayOutputStream()
        // flush is needed because CodedOutputStream buffers internally; without it the array can
        // come back short.
        CodedOutputStream.newInstance(buffer).apply { write(this); flush() }
        return buffer.toByteArray()
    }

    @Test
    fun messagesRoundTrip() {
        // Serialized and then parsed, so the asserts below read a freshly parsed message rather
        // than what the builder produced.
        val target = Target.parseFrom(Target.newBuilder().setTargetId(7).setReadTime(time)
                .setResumeToken(g.a(byteArrayOf(1, 2, 3))).setQuery(q.d.e()).c().toByteArray())
        assertEquals(7, target.targetId)
        assertEquals(1_700_000_000L, target.readTime.seconds)
        assertEquals(5, target.readTime.nanos)
        assertArrayEquals(byteArrayOf(1, 2, 3), target.resumeToken.toByteArray())
        assertEquals(Target.TargetTypeCase.QUERY, target.targetTypeCase)

        val noDocument = NoDocument.newBuilder().setName("projects/p/documents/c/d").setReadTime(time).c()
        val maybe = MaybeDocument.parseFrom(MaybeDocument.newBuilder().setNoDocument(noDocument).c().toByteArray())
        assertEquals(MaybeDocument.DocumentTypeCase.NO_DOCUMENT, maybe.documentTypeCase)
        assertEquals("projects/p/documents/c/d", maybe.noDocument.name)
        assertEquals(5, maybe.noDocument.readTime.nanos)

        // Hand-written bytes; rebuilding from the parsed values must reproduce them exactly.
        val encoded = byteArrayOf(10, 0, 10, 0, 16, 1)
        val values = an.f().parseFrom(encoded)
        assertEquals(2, values.a())
        assertTrue(values.c())
        assertArrayEquals(encoded, an.d().a(values.a(0)).a(values.a(1)).a(true).c().toByteArray())
    }

    @Test
    fun parsingSkipsUnknownFieldsOfEveryWireType() {
        // Every field before the final field 1 must be skipped, including the group with its own
        // inner field 1, which must not be taken as the name.
        val data = bytes {
            it.writeUInt64(9, 300)
            it.writeFixed64(10, 1L)
            it.writeByteArray(11, byteArrayOf(4, 5))
            it.writeTag(12, WireFormat.WIRETYPE_START_GROUP)
            it.writeInt32(1, 3)
            it.writeTag(12, WireFormat.WIRETYPE_END_GROUP)
            it.writeFixed32(13, 2)
            it.writeString(1, "name")
        }
        assertEquals("name", NoDocument.parser().parseFrom(data).name)
    }

    @Test(expected = t::class)
    fun truncatedInputFails() {
        val data = Target.newBuilder().setTargetId(7).setReadTime(time).c().toByteArray()
        // Dropping the last byte cuts the final field short, so parsing must throw the expected
        // exception.
        Target.parseFrom(data.copyOf(data.size - 1))
    }

    @Test
    fun mergingKeepsSetFieldsAndConcatenatesLists() {
        val values = an.f().parseFrom(byteArrayOf(10, 0, 10, 0))
        val merged = values.y().b(an.f().parseFrom(byteArrayOf(10, 0, 16, 1))).c()
        assertEquals(3, merged.a())
        assertTrue(merged.c())
        // The message parsed first must stay unchanged after the merge.
        assertEquals(2, values.a())

        // A targetId set only on the left and a read time set only on the right must both survive
        // the merge.
        val target = Target.newBuilder().setTargetId(7).c().y().b(Target.newBuilder().setReadTime(time).c()).c()
        assertEquals(7, target.targetId)
        assertEquals(5, target.readTime.nanos)
    }
}

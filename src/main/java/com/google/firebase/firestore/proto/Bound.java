/*
 * Holds an int, a list of z values and an optional timestamp, and moves them to and from bytes.
 * a(output) writes each field that differs from its default, in field-number order, and b()
 * computes and caches the matching byte count. parseFrom passes the bytes with DEFAULT_INSTANCE to
 * o.a, and the MERGE_FROM_STREAM branch of the dispatch method a(method, arg1, arg2) reads tags
 * into the fields until the stream ends or a tag is refused. values_ is the one field whose object
 * is acted on in place: MAKE_IMMUTABLE calls values_.b() on it, and parsing swaps in o.a(values_)
 * before adding when values_.a() is false.
 */
package com.google.firebase.firestore.proto;

import com.google.firestore.proto.z;
import com.google.g.ac;
import com.google.g.ah;
import com.google.g.m;
import com.google.g.o;
import com.google.g.s;
import com.google.g.t;

import java.io.IOException;

/**
 * An int field (1), a repeated list of values (2) and a timestamp (3).
 */
public final class Bound extends o<Bound, Bound.Builder>
        implements MaybeDocumentOrBuilder {

    /**
     * values_ has to be non-null from construction on, because getValuesCount, getValues,
     * a(output), b() and the parse loop all use it without a null check; A() supplies the starting
     * list.
     */
    private Bound() {
        values_ = A();
    }

    private s.c_2<z> values_;

    public int getBefore() {
        return before_;
    }

    public int getValuesCount() {
        return values_.size();
    }

    public z getValues(int index) {
        return values_.get(index);
    }

    /**
     * Returns the timestamp, or its default instance if it is not set.
     */
    public ah getTimestamp() {
        return timestamp_ == null ? ah.e() : timestamp_;
    }

    @Override
    public void a(com.google.g.i output) throws IOException {
        // Fields at 0 or null are skipped, so a Bound with before_ 0, an empty values_ list and no
        // timestamp writes no bytes at all.
        if (before_ != 0) {
            output.b(1, before_);
        }
        // Each element becomes its own field 2 entry in list order, so a list of three values
        // yields three separate field 2 entries.
        for (int i = 0; i < values_.size(); i++) {
            output.a(2, values_.get(i));
        }
        if (timestamp_ != null) {
            output.a(3, getTimestamp());
        }
    }

    @Override
    public int b() {
        // The total is cached in the inherited field c, with -1 treated as not yet computed. Each
        // branch below must match a condition in a(output), or the reported size and the bytes
        // written disagree.
        int size = c;
        if (size != -1) return size;

        size = 0;
        if (before_ != 0) {
            size += com.google.g.i.d(1, before_);
        }
        for (int i = 0; i < values_.size(); i++) {
            size += com.google.g.i.b(2, values_.get(i));
        }
        if (timestamp_ != null) {
            size += com.google.g.i.b(3, getTimestamp());
        }
        c = size;
        return size;
    }

    public static Bound parseFrom(byte[] data)
            throws t {
        return o.a(DEFAULT_INSTANCE, data);
    }

    public static final class Builder extends o.a_2<
            Bound, Bound.Builder> implements MaybeDocumentOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    @Override
    protected final Object a(o.i method,
                             Object arg1, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Bound();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Only values_ is acted on for MAKE_IMMUTABLE; the int and timestamp fields get no
                // call here.
                values_.b();
                return null;
            }
            case NEW_BUILDER: {
                return new Bound.Builder();
            }
            case VISIT: {
                o.j visitor = (o.j) arg1;
                Bound other = (Bound) arg2;
                // Each side passes a presence flag with its value. before_ counts as present only
                // when non-zero, so a 0 on either side is indistinguishable from unset.
                before_ = visitor.a(before_ != 0, before_, other.before_ != 0, other.before_);
                values_ = visitor.a(values_, other.values_);
                timestamp_ = visitor.a(timestamp_, other.timestamp_);
                // bitField0_ is OR-ed with the other side's bits only for the visitor held in
                // o.h.a; any other visitor leaves it unchanged.
                if (visitor == o.h.a) {
                    bitField0_ |= other.bitField0_;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.google.g.h input = (com.google.g.h) arg1;
                m extensionRegistry = (m) arg2;
                boolean done = false;
                while (!done) {
                    try {
                        // A tag is the field number times 8 plus the wire type, so 8 is field 1
                        // type 0, 18 is field 2 type 2 and 26 is field 3 type 2; 0 ends the loop.
                        int tag = input.a();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            // field 1, varint
                            before_ = input.g();
                        } else if (tag == 18) {
                            // field 2, one repeated element; copy the list first if it is immutable
                            if (!values_.a()) {
                                values_ = o.a(values_);
                            }
                            values_.add(input.a(z.k(), extensionRegistry));
                        } else if (tag == 26) {
                            // field 3, length-delimited
                            ah.a_2 subBuilder = null;
                            if (timestamp_ != null) {
                                // A timestamp already read earlier in the stream seeds subBuilder,
                                // and the new value is passed to it. The field then becomes
                                // subBuilder.d()'s result, which can depend on both occurrences
                                // rather than only the last.
                                subBuilder = timestamp_.y();
                            }
                            timestamp_ = input.a(ah.f(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.b(timestamp_);
                                timestamp_ = subBuilder.d();
                            }
                        } else if (!input.b(tag)) {
                            // Any other tag goes to input.b, and a false result stops parsing
                            // while keeping every field read so far.
                            done = true;
                        }
                    } catch (t e) {
                        // Both failure kinds leave as RuntimeException. An IOException is first
                        // turned into a t built from its message, and each t is passed through
                        // a(this) with the instance being filled.
                        throw new RuntimeException(e.a(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new t(e.getMessage()).a(this));
                    }
                }
            }
            // fall through
            case GET_DEFAULT_INSTANCE: {
                // MERGE_FROM_STREAM falls into this case, so after parsing the method returns
                // DEFAULT_INSTANCE while the parsed values stay in this instance.
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking: the volatile PARSER is copied into a local, and a parser
                // is built only if it is still null under the class lock, so concurrent first
                // calls end up sharing one parser.
                ac<Bound> parser = PARSER;
                if (parser == null) {
                    synchronized (Bound.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER =
                                    parser =
                                            new o.b_2<Bound>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            }
        }
        // Reached for any o.i value that has no case above.
        throw new UnsupportedOperationException();
    }

    private int before_;
    private ah timestamp_;
    private int bitField0_;

    private static final Bound DEFAULT_INSTANCE;

    static {
        // Runs during class initialization, before the Builder constructor, parseFrom or the
        // dispatch cases can read DEFAULT_INSTANCE.
        DEFAULT_INSTANCE = new Bound();
        DEFAULT_INSTANCE.w();
    }

    private static volatile ac<Bound> PARSER;
}

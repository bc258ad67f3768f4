/*
 * Holds a target id, an optional read time, a resume token, a snapshot version and one of two
 * alternatives, a q.d for field 5 or a q.b_2 for field 6. The alternative is stored in the shared
 * pair targetType_ and targetTypeCase_. Builder setters write through private setters that reject
 * null, except setTargetId, which assigns the int directly; setQuery and setDocuments replace both
 * halves of the pair, so each discards the other. a(output) writes fields 1 to 6 in order,
 * skipping those at their default, and b() sums the same fields and caches the total in c. The
 * MERGE_FROM_STREAM branch of the dispatch method reads tags back into these fields, setting the
 * case after each alternative so the last one read is kept.
 */
package com.google.firebase.firestore.proto;

import com.google.firestore.proto.q;
import com.google.g.ac;
import com.google.g.ah;
import com.google.g.m;
import com.google.g.o;
import com.google.g.s;
import com.google.g.t;

import java.io.IOException;

/**
 * A query or documents target with its target id, read time, resume token and snapshot version.
 */
public final class Target extends o<Target, Target.Builder> implements TargetOrBuilder {

    private Target() {
        // resumeToken_ gets a non-null start so a(output), b() and getResumeToken can use it
        // without a check; setResumeToken keeps it non-null.
        resumeToken_ = com.google.g.g.a;
    }


    public enum TargetTypeCase implements s.a_2 {
        /**
         * The numbers equal the field numbers 5 and 6 used by the setters and the wire code; 0
         * means neither alternative is set.
         */
        QUERY(5),
        DOCUMENTS(6),
        TARGETTYPE_NOT_SET(0);
        private final int value;

        private TargetTypeCase(int value) {
            this.value = value;
        }

        /**
         * Numbers other than 0, 5 and 6 yield null. This class itself only stores those three in
         * targetTypeCase_, so getTargetTypeCase returns a constant for instances it fills.
         */
        public static Target.TargetTypeCase forNumber(int value) {
            switch (value) {
                case 5:
                    return QUERY;
                case 6:
                    return DOCUMENTS;
                case 0:
                    return TARGETTYPE_NOT_SET;
                default:
                    return null;
            }
        }

        @Override
        public int a() {
            return this.value;
        }
    }

    // Field number of the value held in targetType_, 0 when none is set.
    private int targetTypeCase_ = 0;
    /**
     * Holds a q.d when targetTypeCase_ is 5 and a q.b_2 when it is 6. The getters' casts trust the
     * case, so both fields must always change together.
     */
    private Object targetType_;

    public Target.TargetTypeCase getTargetTypeCase() {
        return Target.TargetTypeCase.forNumber(targetTypeCase_);
    }

    public int getTargetId() {
        return targetId_;
    }

    /**
     * Returns the read time, or its default instance if it is not set.
     */
    public ah getReadTime() {
        return readTime_ == null ? ah.e() : readTime_;
    }

    public com.google.g.g getResumeToken() {
        return resumeToken_;
    }

    /**
     * Returns the query, or its default instance if field 5 is not set.
     */
    public q.d getQuery() {
        if (targetTypeCase_ == 5) {
            return (q.d) targetType_;
        }
        return q.d.e();
    }

    /**
     * Returns the documents, or their default instance if field 6 is not set.
     */
    public q.b_2 getDocuments() {
        if (targetTypeCase_ == 6) {
            return (q.b_2) targetType_;
        }
        return q.b_2.d();
    }

    private void setReadTime(ah value) {
        // Null is rejected before the field changes, so a failed call keeps the previous value.
        if (value == null) {
            throw new NullPointerException();
        }
        readTime_ = value;
    }

    private void setResumeToken(com.google.g.g value) {
        if (value == null) {
            throw new NullPointerException();
        }
        resumeToken_ = value;
    }

    private void setQuery(q.d value) {
        if (value == null) {
            throw new NullPointerException();
        }
        targetType_ = value;
        // Writing case 5 means getDocuments returns q.b_2.d() from then on, even if targetType_
        // held a documents value before this call.
        targetTypeCase_ = 5;
    }

    private void setDocuments(q.b_2 value) {
        if (value == null) {
            throw new NullPointerException();
        }
        targetType_ = value;
        targetTypeCase_ = 6;
    }

    @Override
    public void a(com.google.g.i output) throws IOException {
        // Each field is guarded by its default: targetId_ 0, a null read time, a token whose c()
        // is true and snapshotVersion_ 0 are all skipped. For example, a Target with only
        // targetId_ 7 set writes just field 1.
        if (targetId_ != 0) {
            output.b(1, targetId_);
        }
        if (readTime_ != null) {
            output.a(2, getReadTime());
        }
        if (!resumeToken_.c()) {
            output.a(3, resumeToken_);
        }
        if (snapshotVersion_ != 0L) {
            output.a(4, snapshotVersion_);
        }
        // At most one of these two branches runs, because targetTypeCase_ holds a single number.
        if (targetTypeCase_ == 5) {
            output.a(5, (q.d) targetType_);
        }
        if (targetTypeCase_ == 6) {
            output.a(6, (q.b_2) targetType_);
        }
    }

    @Override
    public int b() {
        // The result is cached in the inherited field c, with -1 meaning not computed. Each branch
        // mirrors one in a(output), so any field added to one method must be added to the other,
        // or the size and the bytes disagree.
        int size = c;
        if (size != -1) return size;

        size = 0;
        if (targetId_ != 0) {
            size += com.google.g.i.d(1, targetId_);
        }
        if (readTime_ != null) {
            size += com.google.g.i.b(2, getReadTime());
        }
        if (!resumeToken_.c()) {
            size += com.google.g.i.b(3, resumeToken_);
        }
        if (snapshotVersion_ != 0L) {
            size += com.google.g.i.d(4, snapshotVersion_);
        }
        if (targetTypeCase_ == 5) {
            size += com.google.g.i.b(5, (q.d) targetType_);
        }
        if (targetTypeCase_ == 6) {
            size += com.google.g.i.b(6, (q.b_2) targetType_);
        }
        c = size;
        return size;
    }

    public static Target parseFrom(
            byte[] data)
            throws t {
        return o.a(DEFAULT_INSTANCE, data);
    }

    public static Target.Builder newBuilder() {
        return DEFAULT_INSTANCE.y();
    }

    public static final class Builder extends
            o.a_2<
                    Target,
                    Target.Builder> implements
            TargetOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Target.Builder setTargetId(int value) {
            // The int needs no null check, so it is assigned directly; 0 is accepted but then
            // counts as unset and is not written.
            b();
            ((Target) this.a).targetId_ = value;
            return this;
        }

        /**
         * The remaining setters call b() and then a private setter that throws
         * NullPointerException on null, and return this for chaining.
         */
        public Target.Builder setReadTime(ah value) {
            b();
            ((Target) this.a).setReadTime(value);
            return this;
        }

        public Target.Builder setQuery(q.d value) {
            b();
            ((Target) this.a).setQuery(value);
            return this;
        }

        public Target.Builder setDocuments(q.b_2 value) {
            b();
            ((Target) this.a).setDocuments(value);
            return this;
        }

        public Target.Builder setResumeToken(com.google.g.g value) {
            b();
            ((Target) this.a).setResumeToken(value);
            return this;
        }
    }

    @Override
    protected final Object a(
            o.i method,
            Object arg1, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Target();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new Target.Builder();
            }
            case VISIT: {
                o.j visitor = (o.j) arg1;
                Target other = (Target) arg2;
                // The scalar fields pass presence flags to the visitor: targetId_ and
                // snapshotVersion_ count as present when non-zero, resumeToken_ when it is a
                // different object from com.google.g.g.a, and readTime_ when non-null.
                targetId_ = visitor.a(targetId_ != 0, targetId_, other.targetId_ != 0, other.targetId_);
                readTime_ = visitor.a(readTime_, other.readTime_);
                resumeToken_ = visitor.a(resumeToken_ != com.google.g.g.a, resumeToken_,
                        other.resumeToken_ != com.google.g.g.a, other.resumeToken_);
                snapshotVersion_ = visitor.a(snapshotVersion_ != 0L, snapshotVersion_,
                        other.snapshotVersion_ != 0L, other.snapshotVersion_);
                // The switch follows the other side's case. The visitor is told whether this side
                // holds the same alternative; when the other side is unset, only this side's
                // presence is reported.
                switch (other.getTargetTypeCase()) {
                    case QUERY:
                        targetType_ = visitor.g(targetTypeCase_ == 5, targetType_, other.targetType_);
                        break;
                    case DOCUMENTS:
                        targetType_ = visitor.g(targetTypeCase_ == 6, targetType_, other.targetType_);
                        break;
                    case TARGETTYPE_NOT_SET:
                        visitor.a(targetTypeCase_ != 0);
                        break;
                    default:
                        break;
                }
                // The case is copied only for the visitor in o.h.a and only when the other side
                // has one, so an unset other never clears this side's case.
                if (visitor == o.h.a && other.targetTypeCase_ != 0) {
                    targetTypeCase_ = other.targetTypeCase_;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.google.g.h input = (com.google.g.h) arg1;
                m extensionRegistry = (m) arg2;
                boolean done = false;
                while (!done) {
                    try {
                        // A tag is the field number times 8 plus the wire type: 8 and 32 are
                        // fields 1 and 4 as varints, and 18, 26, 42 and 50 are fields 2, 3, 5 and
                        // 6 as length-delimited values.
                        int tag = input.a();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            // field 1, varint
                            targetId_ = input.g();
                        } else if (tag == 18) {
                            // field 2, length-delimited
                            ah.a_2 subBuilder = null;
                            // A read time read earlier in the stream seeds subBuilder, so the
                            // stored value is subBuilder.d()'s result, which can depend on both
                            // occurrences.
                            if (readTime_ != null) {
                                subBuilder = readTime_.y();
                            }
                            readTime_ = input.a(ah.f(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.b(readTime_);
                                readTime_ = subBuilder.d();
                            }
                        } else if (tag == 26) {
                            // field 3, bytes
                            resumeToken_ = input.m();
                        } else if (tag == 32) {
                            // field 4, varint
                            snapshotVersion_ = input.f();
                        } else if (tag == 42) {
                            // field 5, length-delimited
                            q.d.a_2 subBuilder = null;
                            // An earlier value seeds subBuilder only when the current alternative
                            // is also a query; a documents value already held is dropped when
                            // field 5 arrives.
                            if (targetTypeCase_ == 5) {
                                subBuilder = ((q.d) targetType_).y();
                            }
                            targetType_ = input.a(q.d.f(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.b((q.d) targetType_);
                                targetType_ = subBuilder.d();
                            }
                            // Setting the case after the value means a field 5 read after a field
                            // 6 leaves the instance holding the query.
                            targetTypeCase_ = 5;
                        } else if (tag == 50) {
                            // field 6, length-delimited
                            q.b_2.a_2 subBuilder = null;
                            if (targetTypeCase_ == 6) {
                                subBuilder = ((q.b_2) targetType_).y();
                            }
                            targetType_ = input.a(q.b_2.e(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.b((q.b_2) targetType_);
                                targetType_ = subBuilder.d();
                            }
                            targetTypeCase_ = 6;
                        } else if (!input.b(tag)) {
                            // Any other tag goes to input.b, and a false result ends parsing while
                            // keeping every field read so far.
                            done = true;
                        }
                    } catch (t e) {
                        // Both failure kinds leave as RuntimeException; an IOException is first
                        // turned into a t built from its message and passed through a(this).
                        throw new RuntimeException(e.a(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new t(e.getMessage()).a(this));
                    }
                }
            }
            // fall through
            case GET_DEFAULT_INSTANCE: {
                // Parsing falls into this case, so DEFAULT_INSTANCE is returned while the parsed
                // fields stay in this instance.
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking on the volatile PARSER means concurrent first calls
                // create a single parser and all share it.
                ac<Target> parser = PARSER;
                if (parser == null) {
                    synchronized (Target.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER =
                                    parser =
                                            new o.b_2<Target>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            }
        }
        // Reached for any o.i value that has no case above.
        throw new UnsupportedOperationException();
    }

    private int targetId_;
    private ah readTime_;
    private com.google.g.g resumeToken_;
    private long snapshotVersion_;

    private static final Target DEFAULT_INSTANCE;

    static {
        // Runs during class initialization, before newBuilder, the Builder constructor or
        // parseFrom can read DEFAULT_INSTANCE.
        DEFAULT_INSTANCE = new Target();
        DEFAULT_INSTANCE.w();
    }

    private static volatile ac<Target> PARSER;
}

/*
 * Holds a list e of x values (number 1) and a boolean f (number 2). The accessors a(), a(int) and
 * c() expose them. A builder from d() fills them through a_2.a(x), which appends, and
 * a_2.a(boolean), which sets. The dispatch method a(method, arg0, arg1) creates instances,
 * combines them through a visitor and reads them from a tagged stream. The shared instance g seeds
 * the builder, and its t() result is returned by f().
 */
package com.google.b.a;

import java.io.IOException;

public final class an extends com.google.g.o<an, an.a_2> implements com.google.firebase.firestore.e.b_2 {
   private static final an g = new an();
   private int d;
   private com.google.g.s.c_2<x> e;
   private boolean f;
   private static volatile com.google.g.ac<an> h_3;

   static {
      g.w();
   }

   private an() {
      this.e = A();
   }

   public final int a() {
      return this.e.size();
   }

   /**
    * Valid indexes run from 0 to a() minus 1.
    */
   public final x a(int index) {
      return this.e.get(index);
   }

   public final boolean c() {
      return this.f;
   }

   @Override
   public final void a(com.google.g.i output) throws IOException {
      for(int i = 0; i < this.e.size(); ++i) {
         output.a(1, this.e.get(i));
      }

      // A false flag is skipped in output and in b(), so only true adds anything.
      if(this.f) {
         output.a(2, this.f);
      }

   }

   @Override
   public final int b() {
      // Cached sizes other than -1 return at once; otherwise entries plus the flag are summed and
      // stored in c.
      int size = this.c;
      if(size != -1) {
         return size;
      } else {
         size = 0;

         for(int i = 0; i < this.e.size(); ++i) {
            size += com.google.g.i.b(1, this.e.get(i));
         }

         if(this.f) {
            size += com.google.g.i.b(2, this.f);
         }

         this.c = size;
         return size;
      }
   }

   public static an.a_2 d() {
      return g.y();
   }

   @Override
   protected final Object a(com.google.g.o.i method, Object arg0, Object arg1) {
      switch(method) {
      case NEW_MUTABLE_INSTANCE:
         return new an();
      case IS_INITIALIZED:
         return g;
      case MAKE_IMMUTABLE:
         this.e.b();
         return null;
      case NEW_BUILDER:
         return new an.a_2();
      case VISIT:
         com.google.g.o.j visitor = (com.google.g.o.j)arg0;
         an other = (an)arg1;
         this.e = visitor.a(this.e, other.e);
         // The boolean serves as its own presence flag, so false on either side counts as unset.
         this.f = visitor.a(this.f, this.f, other.f, other.f);
         if(visitor == com.google.g.o.h.a) {
            this.d |= other.d;
         }
         return this;
      case MERGE_FROM_STREAM:
         com.google.g.h input = (com.google.g.h)arg0;
         com.google.g.m extensionRegistry = (com.google.g.m)arg1;
         boolean done = false;

         while(!done) {
            try {
               int tag = input.a();
               if(tag != 0) {
                  // Tag 10 is 1*8+2 and appends one x. The list is first replaced through
                  // com.google.g.o.a when its a() check is false.
                  if(tag == 10) {
                     if(!this.e.a()) {
                        this.e = com.google.g.o.a(this.e);
                     }

                     this.e.add(input.a(x.o(), extensionRegistry));
                     continue;
                  }

                  // 16 is 2*8+0, wire type 0, read through input.j() into the boolean.
                  if(tag == 16) {
                     this.f = input.j();
                     continue;
                  }

                  // Other tags go to input.b; false ends the loop.
                  if(input.b(tag)) {
                     continue;
                  }
               }

               done = true;
            } catch (com.google.g.t protocolException) {
               throw new RuntimeException(protocolException.a(this));
            } catch (IOException ioException) {
               throw new RuntimeException((new com.google.g.t(ioException.getMessage())).a(this));
            }
         }
      // MERGE_FROM_STREAM falls through here and returns g.
      case GET_DEFAULT_INSTANCE:
         return g;
      case GET_PARSER:
         // Double-checked creation on the volatile h_3 keeps one parser.
         if(h_3 == null) {
            synchronized(an.class) {
               if(h_3 == null) {
                  h_3 = new com.google.g.o.b_2(g);
               }
            }
         }

         return h_3;
      default:
         throw new UnsupportedOperationException();
      }
   }

   public static an e() {
      return g;
   }

   public static com.google.g.ac<an> f() {
      return g.t();
   }

   public static final class a_2 extends com.google.g.o.a_2<an, an.a_2> implements com.google.firebase.firestore.e.b_2 {
      private a_2() {
         super(an.g);
      }

      public final an.a_2 a(x value) {
         // b() runs before the instance held in this.a is touched. A null value then throws
         // NullPointerException, leaving the list unchanged.
         this.b();
         an message = (an)this.a;
         if(value == null) {
            throw new NullPointerException();
         } else {
            // Before the first add, the list is replaced through com.google.g.o.a when its a()
            // check is false.
            if(!message.e.a()) {
               message.e = com.google.g.o.a(message.e);
            }

            message.e.add(value);
            return this;
         }
      }

      public final an.a_2 a(boolean value) {
         // The same b() call precedes the write.
         this.b();
         ((an)this.a).f = value;
         return this;
      }

      a_2(byte ignored) {
         this();
      }
   }
}

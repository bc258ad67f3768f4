/*
 * Holds a list e of ae values (number 1) and a com.google.g.ah value f (number 2) that may be
 * null. The accessor a() gives f, or com.google.g.ah.e() while f is null. Values arrive through
 * the dispatch method a(method, arg0, arg1), either read from a tagged input stream or combined
 * from another instance by a visitor. The shared instance g, set up in the static block, serves as
 * default, builder start and parser seed.
 */
package com.google.b.a;

import java.io.IOException;

public final class al extends com.google.g.o<al, al.a_2> implements com.google.firebase.firestore.e.b_2 {
   private static final al g = new al();
   private int d;
   private com.google.g.s.c_2<ae> e;
   private com.google.g.ah f;
   private static volatile com.google.g.ac<al> h_3;

   static {
      g.w();
   }

   private al() {
      this.e = A();
   }

   /**
    * Callers get a non-null reference whenever com.google.g.ah.e() returns one, even before field
    * 2 has been read.
    */
   public final com.google.g.ah a() {
      return this.f == null?com.google.g.ah.e():this.f;
   }

   @Override
   public final void a(com.google.g.i output) throws IOException {
      for(int i = 0; i < this.e.size(); ++i) {
         output.a(1, this.e.get(i));
      }

      // The raw field is tested rather than a(), so an unset f is left out instead of being passed
      // as the substitute.
      if(this.f != null) {
         output.a(2, this.a());
      }

   }

   @Override
   public final int b() {
      // A cached value other than -1 is returned at once; otherwise the list entries and f are
      // summed and stored in c.
      int size = this.c;
      if(size != -1) {
         return size;
      } else {
         size = 0;

         for(int i = 0; i < this.e.size(); ++i) {
            size += com.google.g.i.b(1, this.e.get(i));
         }

         if(this.f != null) {
            size += com.google.g.i.b(2, this.a());
         }

         this.c = size;
         return size;
      }
   }

   @Override
   protected final Object a(com.google.g.o.i method, Object arg0, Object arg1) {
      switch(method) {
      case NEW_MUTABLE_INSTANCE:
         return new al();
      case IS_INITIALIZED:
         return g;
      case MAKE_IMMUTABLE:
         // The list e is the only field handed to b() here.
         this.e.b();
         return null;
      case NEW_BUILDER:
         return new al.a_2();
      case VISIT:
         com.google.g.o.j visitor = (com.google.g.o.j)arg0;
         al other = (al)arg1;
         this.e = visitor.a(this.e, other.e);
         this.f = visitor.a(this.f, other.f);
         // The bit field d is ORed only when the visitor is com.google.g.o.h.a.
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
                  // Tag 10 is 1*8+2; each occurrence appends one ae to e, after replacing the list
                  // through com.google.g.o.a when its a() check is false.
                  if(tag == 10) {
                     if(!this.e.a()) {
                        this.e = com.google.g.o.a(this.e);
                     }

                     this.e.add(input.a(ae.d(), extensionRegistry));
                     continue;
                  }

                  if(tag == 18) {
                     // With an earlier f, its builder takes the newly read value through b() and f
                     // becomes builder.d(). With no earlier f, the read value is kept as is.
                     com.google.g.ah.a_2 builder = null;
                     if(this.f != null) {
                        builder = this.f.y();
                     }

                     this.f = input.a(com.google.g.ah.f(), extensionRegistry);
                     if(builder != null) {
                        builder.b(this.f);
                        this.f = (com.google.g.ah)builder.d();
                     }
                     continue;
                  }

                  // Unknown tags go to input.b; a false result ends the loop.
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
      // The read loop falls through here, so MERGE_FROM_STREAM returns g.
      case GET_DEFAULT_INSTANCE:
         return g;
      case GET_PARSER:
         // The volatile h_3 is checked again under the class lock so only one parser is created.
         if(h_3 == null) {
            synchronized(al.class) {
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

   public static al c() {
      return g;
   }

   public static final class a_2 extends com.google.g.o.a_2<al, al.a_2> implements com.google.firebase.firestore.e.b_2 {
      private a_2() {
         super(al.g);
      }

      a_2(byte ignored) {
         this();
      }
   }
}

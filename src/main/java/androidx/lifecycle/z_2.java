package androidx.lifecycle;

  public abstract class z_2 {
    public final c0_2 c;
    public boolean d;
    public int e;
    public final a0_2 f;

    public z_2(a0_2 owner, c0_2 observer) {
      this.f = owner;
      // e starts at -1, before any value has been recorded.
      this.e = -1;
      this.c = observer;
    }

    public void d() {
    }

    public abstract boolean f();

    public boolean e(t_2 t_) {
      return false;
    }

    /** Updates the active state, keeps the owner's active count and reports when that count leaves or reaches zero. */
    public final void c(boolean active) {
      // Acting only on a real change keeps the owner's count from moving twice for one observer.
      if (active != this.d) {
        this.d = active;
        int delta = active ? 1 : -1;
        a0_2 owner = this.f;
        int previousCount = owner.c;
        owner.c = delta + previousCount;
        // owner.d guards against nested calls from f() or g(). A nested call only adjusts the
        // count, and this loop picks up the change until the count stays the same.
        if (!owner.d) {
          owner.d = true;
          while (true) {
            try {
              int currentCount = owner.c;
              if (previousCount != currentCount) {
                boolean becameInactive = previousCount > 0 && currentCount == 0;
                boolean becameActive = previousCount == 0 && currentCount > 0;
                if (becameActive) {
                  owner.f();
                } else if (becameInactive) {
                  owner.g();
                }
                previousCount = currentCount;
              } else {
                owner.d = false;
                break;
              }
            } catch (Throwable th) {
              // The guard is cleared before rethrowing so later calls are not locked out.
              owner.d = false;
              throw th;
            }
          }
        }
        // Only an observer that became active is passed on to the owner.
        if (this.d) {
          this.f.c(this);
        }
      }
    }
  }

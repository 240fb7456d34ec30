package androidx.lifecycle;

  public abstract class ObserverWrapper {
    public final Observer observer;
    public boolean active;
    public int lastVersion;
    public final LiveData owner;

    public ObserverWrapper(LiveData owner, Observer observer) {
      this.owner = owner;
      // lastVersion starts at -1, before any value has been recorded.
      this.lastVersion = -1;
      this.observer = observer;
    }

    public void detachObserver() {
    }

    public abstract boolean shouldBeActive();

    public boolean isAttachedTo(LifecycleOwner owner) {
      return false;
    }

    /** Updates the active state, keeps the owner's active count and reports when that count leaves or reaches zero. */
    public final void activeStateChanged(boolean active) {
      // Acting only on a real change keeps the owner's count from moving twice for one observer.
      if (active != this.active) {
        this.active = active;
        int delta = active ? 1 : -1;
        int previousCount = owner.activeCount;
        owner.activeCount = delta + previousCount;
        // owner.changingActiveState guards against nested calls. A nested call only adjusts the
        // count, and this loop picks up the change until the count stays the same.
        if (!owner.changingActiveState) {
          owner.changingActiveState = true;
          while (true) {
            try {
              int currentCount = owner.activeCount;
              if (previousCount != currentCount) {
                boolean becameInactive = previousCount > 0 && currentCount == 0;
                boolean becameActive = previousCount == 0 && currentCount > 0;
                if (becameActive) {
                  owner.onActive();
                } else if (becameInactive) {
                  owner.onInactive();
                }
                previousCount = currentCount;
              } else {
                owner.changingActiveState = false;
                break;
              }
            } catch (Throwable th) {
              // The guard is cleared before rethrowing so later calls are not locked out.
              owner.changingActiveState = false;
              throw th;
            }
          }
        }
        // Only an observer that became active is passed on to the owner.
        if (this.active) {
          this.owner.considerNotify(this);
        }
      }
    }
  }

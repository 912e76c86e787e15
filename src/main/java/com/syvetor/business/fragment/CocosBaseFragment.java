/*
 * Forwards fragment resume, pause and back-press events as messages to the Cocos service reached
 * through RouterManager. Each message is queued with postTask rather than sent inline. Two flags,
 * set through the ICocosFragment methods, gate this: resume and pause messages are on by default,
 * and back-press takeover is off by default.
 */
package com.syvetor.business.fragment;

import com.syvetor.vipgift.StringDecoder;

import unnamed.ICocosFragment;
import unnamed.RouterManager;

public abstract class CocosBaseFragment extends LayoutBaseFragment implements ICocosFragment {
   protected boolean callbackWhenResumAndPause = true;
   protected boolean takeOverBackPressed;

   @Override
   public void onResume() {
      super.onResume();
      if (this.callbackWhenResumAndPause) {
         this.postTask(() -> {
            RouterManager.getInstance().getCocosService().sendMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
         });
      }

   }

   @Override
   public void onPause() {
      super.onPause();
      if (this.callbackWhenResumAndPause) {
         this.postTask(() -> {
            RouterManager.getInstance().getCocosService().sendMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
         });
      }

   }

   @Override
   public boolean onBackPressed() {
      // With takeover on, this returns true so the press is consumed here and the Cocos side
      // decides what back means; otherwise the parent handles it.
      if (this.takeOverBackPressed) {
         this.postTask(() -> {
            RouterManager.getInstance().getCocosService().sendMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
         });
         return true;
      } else {
         return super.onBackPressed();
      }
   }

   @Override
   public void enableOnBackPressed(boolean takeOverBackPressed) {
      this.takeOverBackPressed = takeOverBackPressed;
   }

   @Override
   public void callbackWhenResumAndPause(boolean callbackWhenResumAndPause) {
      this.callbackWhenResumAndPause = callbackWhenResumAndPause;
   }
}

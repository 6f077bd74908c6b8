// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, the source module of Tencent's chat UI kit): custom face
// groups. The app adds none, so only the kit's built-in emoji set (FaceManager) is offered.
package com.tencent.qcloud.tim.uikit.config;

public class CustomFaceConfig {
}

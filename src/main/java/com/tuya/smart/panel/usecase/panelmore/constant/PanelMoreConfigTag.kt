/*
 * Holds two families of shared constants in one companion object: string tags that identify panel
 * items, and float weights for ordering them. Every field is a var, so any caller can reassign a
 * tag or weight at runtime and all later readers see the new value. The tags are plain strings, so
 * a match needs exact spelling, including the hyphen in the third-party control tag.
 */
package com.tuya.smart.panel.usecase.panelmore.constant

class PanelMoreConfigTag {
    companion object {
         var TAG_HEADER = "header"
         var TAG_CUSTOM_HEADER = "custom_header"
         var TAG_DEV_INFO = "device_info"
         var TAG_MODIFY_GROUP_DEV = "group_edit_devices"
         var TAG_SUB_DEVICE_MIGRATE = "sub_device_migrate"
         var TAG_DEVICE_EVALUATION = "device_evaluation"
         var TAG_DEVICE_NET_INFO = "device_net_info"
         var TAG_SCENE_AUTO = "scene_and_automation"
         var TAG_CELLULAR_MANAGE = "cellular_management"
         var TAG_THIRD_CONTROL = "third-party_control"
         var TAG_OFFLINE_REMIND = "off_line_warn"
         var TAG_DEV_FROM = "device_from"
         var TAG_MULTI_CONTROL = "bind_multi_control_link"
         var TAG_SYNC_CONTROL = "sync_control"

         var TAG_SHARE = "panel_share_group_or_device"
         var TAG_GROUP_CREATE = "group_create"
         var TAG_DEV_LINK = "link_device"

         var TAG_NETWORK_CHECK = "check_device_network"
         var TAG_ACCESSORIES_MANAGER = "accessories_manager"
         var TAG_FEEDBACK = "help_and_feedback"
         var TAG_ADD_TO_DESKTOP = "add_icon_to_home_screen"
         var TAG_OTA = "check_firmware_update"

         /**
          * The third-party section tag is the bare word "section", unlike the offline and other
          * section tags, which carry a suffix.
          */
         var TAG_THIRD_CONTROL_SECTION = "section"
         var TAG_OFFLINE_REMIND_SECTION = "section_off_line_warn"
         var TAG_OTHER_SECTION = "section_other"
         var TAG_REMOVE = "footer"
         var TAG_EMPTY = "empty"
         var TAG_H5 = "got_h5"
         var TAG_SHOW_CONTROL = "show_infrared_gateway_sub_device"

         var TAG_CONNECT_CLOUD_ACTIVATION = "connect_cloud_activation"
         var TAG_RECOMMEND_PRODUCTS = "recommend_products"


         // Sort order of the panel items
         var TYPE_DEVICE_IMG: Float = 1f
         /**
          * Gaps between weights leave unused values: rename at 6 and position at 9 leave 7 and 8
          * free for another item between them.
          */
         var TYPE_DEVICE_RENAME: Float = 6f
         var TYPE_DEVICE_POSITION: Float = 9f
         var TYPE_DEVICE_INFO: Float = 15f
         var TYPE_DEVICE_NET_INFO: Float = 16f
         var TYPE_CONNECT_CLOUD_ACTIVATION: Float = 17f
         var TYPE_GROUP_MANAGE_DEVICE: Float = 18f
         var TYPE_CELLULAR_MANAGE: Float = 20f

         var TYPE_DEVICE_SCENE_AUTO: Float = 21f
         var TYPE_DEVICE_EVALUATION: Float = 22f
         /**
          * Group scene shares weight 21 with device scene, so these two give no order relative to
          * each other.
          */
         var TYPE_GROUP_SCENE_AUTO: Float = 21f

         /**
          * Each section weight sits 0.1 below its item. In an ascending sort, 23.9 falls just
          * before 24, and 26.9 just before 27, so the section comes first.
          */
         var TYPE_DEVICE_THIRD_CONTROL_SECTION: Float = 23.9f
         var TYPE_DEVICE_THIRD_CONTROL: Float = 24f

         var TYPE_DEVICE_OFFLINE_REMIND_SECTION: Float = 26.9f
         var TYPE_DEVICE_OFFLINE_REMIND: Float = 27f
         var TYPE_DEVICE_RECOMMEND_GOODS: Float = 28f

         var TYPE_SUBTITLE_OTHER: Float = 30f

         var TYPE_SHARE_DEVICE_FROM: Float = 32f

         var TYPE_DEVICE_SYNC_CONTROL: Float = 33f

         var TYPE_GROUP_SHARE: Float = 36f

         var TYPE_DEVICE_MULTI_CONTROL: Float = 39f

         var TYPE_DEVICE_SHARE: Float  = 42f
         var TYPE_DEVICE_CREATE_GROUP: Float = 45f

         var TYPE_DEVICE_LINK: Float = 48f

         var TYPE_FEEDBACK: Float = 51f

         var TYPE_ADD_TO_DESKTOP: Float = 54f
         var TYPE_SHOW_CONTROL: Float = 55f

         var TYPE_DEVICE_NETWORK_CHECK: Float = 57f
         var TYPE_DEVICE_ACCESSORIES_CHECK: Float = 59f

         var TYPE_DEVICE_OTA: Float = 60f
         var TYPE_GATEWAY_MIGRATION: Float = 61f

         var TYPE_EMPTY: Float = 63f

         /**
          * At 66, remove is the largest weight, so an ascending order places it last, after empty
          * at 63.
          */
         var TYPE_REMOVE: Float = 66f
    }
}
